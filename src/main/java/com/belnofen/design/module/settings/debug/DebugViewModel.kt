/*
 * Holds the debug screen's state: env seeded from App._env and the network switch seeded from
 * AppSp. switchEnv persists env to AppSp.envRoute, logs out without going to login, then
 * restartApp relaunches the launch activity in a cleared task and kills the process.
 * setNetworkRequestChuckStatus writes the stored value and the LiveData together.
 */
package com.belnofen.design.module.settings.debug

import android.content.Intent
import android.os.Looper
import android.os.Process
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.base.ui.toast.TICustomToast
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.log.TILog
import com.belnofen.design.infra.storage.sp.AppSp

import kotlinx.coroutines.launch

class DebugViewModel : TIBaseViewModel() {

    /**
     * The online default is replaced in init by the running environment.
     */
    var env: MutableLiveData<String> = MutableLiveData(App.EnvConstant.ENV_ONLINE)

    var switchNetworkRequestChuck = MutableLiveData(false)

    init {
        env.value = App._env
        switchNetworkRequestChuck.value = AppSp.switchNetworkRequestChuck
    }

    fun restartApp() {
        App._context?.let {
            try {
                val intent = it.applicationContext.packageManager
                    .getLaunchIntentForPackage(it.packageName)
                // Flags and the restart extra are added only when a launch intent exists.
                intent?.let {  _intent ->
                    _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    _intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)  // 确保之前活动会被清除
                    // 添加启动标志
                    _intent.putExtra("restart", true)
                }
                showToast("正在尝试重启")
                val handler = android.os.Handler(Looper.getMainLooper())
                // Exceptions thrown inside the delayed block happen after this try has exited and
                // are not caught by it.
                handler.postDelayed({
                    it.startActivity(intent)
                    // 终止当前进程
                    Process.killProcess(Process.myPid())
                }, 300) // 添加300ms延迟
            }catch (e : Exception){
                TICustomToast.showToast("重启失败，请手动重启应用")
            }
        }
    }

    fun setNetworkRequestChuckStatus(isOn: Boolean) {
        viewModelScope.launch {
            showLoading()
            AppSp.switchNetworkRequestChuck = isOn
            switchNetworkRequestChuck.value = isOn
        }
    }

    fun switchEnv() {
        // Throws if env holds null.
        AppSp.envRoute = env.value!!
        TILog.d("AppSp.envRoute>>        viewModel.env.value:------" + env.value + "      AppSp.envRoute:" + AppSp.envRoute)
        // Logging out before the restart means the new environment starts with no signed-in user.
        UserAccountManager.logout(goLogin = false)
        showToast("已退出登录")
        restartApp()
    }

}
