/*
 * Keeps one lazily built instance each of the user, common, pay, products and file repositories.
 * Each sits behind a SYNCHRONIZED Lazy: the first read of its property builds it under a lock, and
 * every later read from any thread returns that same object. The getter-style functions read those
 * same properties.
 */
package com.belnofen.design.deps.service.repository

/**
 * 仓库工厂，统一管理所有的Repository实例
 */
object RepositoryFactory {
    /**
     * 缓存已创建的仓库实例，以确保在整个应用生命周期内仓库实例唯一
     */

    private val userRepositoryDelegate: Lazy<UserRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Runs once, on the first read of userRepository; if it throws, the Lazy stays
            // uninitialised and the next read tries again.
            createUserRepository()
        }

    val userRepository: UserRepository get() = userRepositoryDelegate.value

    private val commonRepositoryDelegate: Lazy<CommonRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createCommonRepository()
        }

    val commonRepository: CommonRepository get() = commonRepositoryDelegate.value

    private val payRepositoryDelegate: Lazy<PayRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createPayRepository()
        }

    val payRepository: PayRepository get() = payRepositoryDelegate.value


    private val productsRepositoryDelegate: Lazy<ProductsRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createProductsRepository()
        }

    val productsRepository: ProductsRepository get() = productsRepositoryDelegate.value

    /**
     * Built inline rather than through a create function, and it has no getter-style accessor
     * below.
     */
    private val fileRepositoryDelegate: Lazy<FileRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FileRepository() }

    /** Uploads of pictures (bitmaps and picked images), shared like the others. */
    val fileRepository: FileRepository get() = fileRepositoryDelegate.value

    // Getter-style accessors, as callers write them; the JVM names keep clear of the property getters.
    @JvmName("userRepositoryOf") fun getUserRepository(): UserRepository = userRepository
    @JvmName("commonRepositoryOf") fun getCommonRepository(): CommonRepository = commonRepository
    @JvmName("payRepositoryOf") fun getPayRepository(): PayRepository = payRepository
    @JvmName("productsRepositoryOf") fun getProductsRepository(): ProductsRepository = productsRepository




    /**
     * Each create function only calls a no-argument constructor and runs just from its Lazy
     * initializer, once per successful build.
     */
    private fun createUserRepository(): UserRepository {
        return UserRepository()
    }

    private fun createCommonRepository(): CommonRepository{
        return CommonRepository()
    }

    private fun createPayRepository(): PayRepository{
        return PayRepository()
    }

    private fun createProductsRepository(): ProductsRepository{
        return ProductsRepository()
    }



}
