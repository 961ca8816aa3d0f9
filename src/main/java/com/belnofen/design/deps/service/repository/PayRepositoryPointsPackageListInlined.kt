package com.belnofen.design.deps.service.repository

    /**
     * 用户积分包列表
     * @return 返回 PointsPackage 对象列表
     */
    suspend fun PayRepository.pointsPackageListInlined() = apiService.pointsPackageList()
