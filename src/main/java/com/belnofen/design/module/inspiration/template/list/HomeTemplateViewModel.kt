/*
 * Loads data for the home template list and the region picker. Template pages come from the
 * products repository and are published through workTempsResult as success or error resources. The
 * city tree comes from the common repository; each level gets a first-letter key and is sorted
 * recursively. The sorted tree is then serialized to JSON into AppSp.cacheRegionTree instead of
 * being exposed as LiveData. Both requests run in viewModelScope, so they stop when the ViewModel
 * is cleared.
 */
package com.belnofen.design.module.inspiration.template.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.design.deps.service.base.ApiResult
import com.belnofen.design.deps.service.model.Resource
import com.belnofen.design.deps.service.model.request.RequestGetTemplates
import com.belnofen.design.deps.service.model.response.DataList
import com.belnofen.design.deps.service.model.response.RegionTree
import com.belnofen.design.deps.service.model.response.WorkTemplate
import com.belnofen.design.deps.service.repository.RepositoryFactory
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.kts.getFirstCharPinyinOrUpperCase
import com.belnofen.design.infra.common.kts.toJson
import com.belnofen.design.infra.storage.sp.AppSp
import java.util.Comparator
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTemplateViewModel : TIBaseViewModel() {

    /**
     * Each getTemplateList call posts at most one Resource: success with the page data, or error
     * with the exception. Other result types post nothing.
     */
    val  workTempsResult = MutableLiveData<Resource<DataList<WorkTemplate>>>()

    /**
     * 定义一个用于比较地区（按照首字母排序）的Comparator
     * 排序规则：
     * 1. 首字母是字母的排在非字母的前面
     * 2. 同为字母或同为非字母的，按照首字母字符串比较
     * 3. 保证排序稳定（相同元素保持原顺序）
     */
    private val regionComparator = Comparator<RegionTree> { o1, o2 ->
        val firstLetter1 = o1.firstLetter
        val firstLetter2 = o2.firstLetter
        // 取首字母字符串的第一个字符
        val char1 = firstLetter1[0]
        val char2 = firstLetter2[0]
        // Only the first character decides the letter group, so firstLetter must be non-empty or
        // indexing throws. For example, keys "A" and "#" give -1 and put "A" first, while "B" and
        // "A" fall to string comparison and also put "A" first.
        if (char1.isLetter() && !char2.isLetter()) {
            -1
        } else if (!char1.isLetter() && char2.isLetter()) {
            1
        } else if (char1.isLetter() && char2.isLetter()) {
            firstLetter1.compareTo(firstLetter2)
        } else {
            firstLetter1.compareTo(firstLetter2)
        }
    }

    /**
     * 递归获取地区树形结构的首字母并排序
     */
    internal fun sortRegionsByFirstLetter(regions: List<RegionTree>): List<RegionTree> {
        return regions.map { region ->
            // 获取地区名称的拼音首字母
            val firstLetter = region.regionName.getFirstCharPinyinOrUpperCase()
            // The key is written onto the incoming region as well as onto the returned copy, so
            // items in the caller's list are changed too.
            region.firstLetter = firstLetter
            // 创建一个新的RegionTree对象，包含首字母信息，递归处理子地区
            if (region.child?.isNotEmpty() == true) {
                // Non-empty children go through the same recursion before copying, so every level
                // of the tree is ordered. Null or empty child lists are kept as they are by copy.
                region.copy(
                    child = sortRegionsByFirstLetter(region.child!!),
                    firstLetter = firstLetter
                )
            } else {
                region.copy(firstLetter = firstLetter)
            }
        }.sortedWith(regionComparator) // 按照首字母排序地区树形结构的每一项
    }

    /**
     * 获取城市列表树
     */
    fun cityTreeList() {
        viewModelScope.launch {
            try {
                val cityTree =
                    RepositoryFactory.commonRepository.cityTreeList()
                if (cityTree is ApiResult.Success) {
                    // An empty tree leaves the existing cache untouched. Any non-Success result
                    // also falls through without caching or reporting.
                    if (cityTree.data.isEmpty()) return@launch
                    //处理地区数据的首字母排序
                    val sortedRegions = withContext(Dispatchers.IO) {
                        sortRegionsByFirstLetter(cityTree.data)
                    }
                    val sortedRegionsStr = sortedRegions.toJson()
                    // 缓存排序后的数据
                    AppSp.cacheRegionTree = sortedRegionsStr
                    return@launch
                }
            } catch (e: CancellationException) {
                // 协程取消异常，不需要处理
            } catch (e: Exception) {
                // 网络取消异常单独处理，不记录为错误
                if (isNetworkCancellationException(e)) {
                    return@launch
                }
                // 其他异常正常处理
                handleError(e)
                return@launch
            }
        }
    }

    /**
     * 获取模板列表，结果通过 [workTempsResult] 发布
     */
    fun getTemplateList(pageNum: Int = 1) {
        viewModelScope.launch {
            val result = RepositoryFactory.productsRepository.getTemplateList(
                RequestGetTemplates(pageNum, 20))
            when (result) {
                is ApiResult.Success -> {
                    workTempsResult.value = Resource.success(result.data)
                    return@launch
                }

                is ApiResult.Error -> {
                    workTempsResult.value = Resource.error(result.exception)
                    // The error is published for observers and also shown directly as a toast with
                    // the exception message.
                    showToast(result.exception.message)
                    return@launch
                }

                else -> {}
            }
        }
    }
}
