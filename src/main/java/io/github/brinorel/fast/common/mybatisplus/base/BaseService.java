/*
 * Service contract for BaseEntity types that adds existence and uniqueness checks to the
 * MyBatis-Plus IService operations.
 */
package io.github.brinorel.fast.common.mybatisplus.base;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.extension.service.IService;

import io.github.brinorel.fast.common.core.exception.IExceptionCode;

import java.util.List;

/**
 * <p>
 * 基础业务逻辑层
 * </p>
 *
 */
public interface BaseService<T extends BaseEntity> extends IService<T> {

    /**
     * 根据主键查询可用的实体
     *
     */
    T findAvailable(int id, Object... arg);

    T findAvailable(T entity);

    T verifyExist(T entity);

    T verifyExist(Wrapper<T> queryWrapper);

    T verifyExist(Wrapper<T> queryWrapper, IExceptionCode iExceptionCode);

    List<T> verifyExistOfList(Wrapper<T> queryWrapper);

    List<T> verifyExistOfList(Wrapper<T> queryWrapper, IExceptionCode iExceptionCode);

    Boolean verifyUnique(T entity);

    Boolean verifyUnique(T entity, Wrapper<T> queryWrapper);

    Boolean verifyUnique(T entity, IExceptionCode iExceptionCode);

    Boolean verifyUnique(T entity, Wrapper<T> queryWrapper, IExceptionCode iExceptionCode);

    default boolean saveOrUpdateByWrapper(T entity, Wrapper<T> updateWrapper) {
        // Tries an update that matches the wrapper first, and saves a new row only when the update
        // reports no change. Because || short-circuits, a successful update never inserts.
        return update(entity, updateWrapper) || save(entity);
    }
}
