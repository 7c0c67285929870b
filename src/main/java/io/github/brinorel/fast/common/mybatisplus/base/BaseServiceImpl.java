/*
 * Default implementation of BaseService built on ServiceImpl. Lookups go through
 * verifyExistOfList, which queries with a wrapper and throws a FastException when nothing matches,
 * so verifyExist and findAvailable either return a row or throw. Uniqueness checks take a wrapper
 * from the caller or from the entity hook, and either throw or return a result depending on the
 * available exception code. Public methods run in transactions that roll back on any Exception,
 * including checked ones.
 */
package io.github.brinorel.fast.common.mybatisplus.base;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Assert;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import io.github.brinorel.fast.common.core.data.DataUtil;
import io.github.brinorel.fast.common.core.exception.ExceptionCode;
import io.github.brinorel.fast.common.core.exception.FastException;
import io.github.brinorel.fast.common.core.exception.IExceptionCode;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 基础业务逻辑层
 * </p>
 *
 */
@Transactional(rollbackFor = Exception.class)
public abstract class BaseServiceImpl<M extends BaseDao<T>, T extends BaseEntity> extends ServiceImpl<M, T> implements BaseService<T> {

    /**
     * 根据主键查询可用的实体
     *
     */
    @Override
    public T findAvailable(int id, Object... arg) {
        // Always throws DATA_NOT_EXIST_NOT_ACCOMPLISH unless a subclass overrides it.
        throw FastException.code(ExceptionCode.DATA_NOT_EXIST_NOT_ACCOMPLISH);
    }

    /**
     * 根据实体的可用条件查询实体
     *
     * @return
     */
    @Override
    public T findAvailable(T entity) {
        // Uses the entity's availability hook as the query condition.
        return verifyExist(entity.getWrapperOfAvailable());
    }

    @Override
    public T verifyExist(T entity) {
        if (entity.getWrapperOfAPKey() == null){
            throw FastException.code(ExceptionCode.DATA_NOT_EXIST_NOT_CONFIG);
        }
        return verifyExist(entity.getWrapperOfAPKey());
    }

    @Override
    public T verifyExist(Wrapper<T> queryWrapper) {
        return verifyExist(queryWrapper, null);
    }

    @Override
    public T verifyExist(Wrapper<T> queryWrapper, IExceptionCode iExceptionCode) {
        // get(0) cannot fail on an empty list, because verifyExistOfList throws first; when
        // several rows match, only the first is returned.
        return verifyExistOfList(queryWrapper, iExceptionCode).get(0);
    }

    @Override
    public List<T> verifyExistOfList(Wrapper<T> queryWrapper) {
        return verifyExistOfList(queryWrapper, null);
    }

    /**
     * @param queryWrapper  需要为查询条件
     * @param iExceptionCode
     * @return
     */
    @Override
    public List<T> verifyExistOfList(Wrapper<T> queryWrapper, IExceptionCode iExceptionCode) {
        List<T> list = list(queryWrapper);
        if (DataUtil.isEmpty(list)) {
            // A code given by the caller wins; otherwise DATA_NOT_EXIST is used.
            throw FastException.code(iExceptionCode != null ? iExceptionCode : ExceptionCode.DATA_NOT_EXIST);
        }
        return list;
    }

    @Override
    public Boolean verifyUnique(T entity) {
        return verifyUnique(entity, null, null);
    }

    @Override
    public Boolean verifyUnique(T entity, Wrapper<T> queryWrapper) {
        return verifyUnique(entity, queryWrapper,null);
    }

    @Override
    public Boolean verifyUnique(T entity, IExceptionCode iExceptionCode) {
        return verifyUnique(entity, null, iExceptionCode);
    }

    @Override
    public Boolean verifyUnique(T entity, Wrapper<T> queryWrapper, IExceptionCode iExceptionCode) {
        // An explicit wrapper takes precedence over the entity's hook.
        Wrapper<T> query = queryWrapper == null ? entity.getWrapperOfVerifyUnique():queryWrapper;
        if (query == null){
            throw FastException.code(ExceptionCode.VERIFY_DATA_UNIQUE_ERROR);
        }
        List<T> list = this.baseMapper.selectList(query);
        boolean result = DataUtil.isEmpty(list);
        // When matches exist, the caller's code is thrown, or else the entity's code; if both are
        // null, the method returns false. When there are no matches, it returns true.
        if(!result && (iExceptionCode != null || entity.getIExceptionCodeOfVerifyUnique() != null)){
            throw FastException.code(iExceptionCode == null ? entity.getIExceptionCodeOfVerifyUnique():iExceptionCode);
        }
        return result;
    }


    /**
     * 结合wrapper  判断是否存在数据 新增来源唯一id  saveOrUpdate 会根据主键id 导致查询条件失效  判是否同一数据来源
     *
     * @param entity
     * @param queryWrapper
     * @return
     */
    protected boolean saveOrUpdateIsFromQuery(T entity, QueryWrapper<T> queryWrapper) {
        Assert.notNull(entity, "entity is empty!");
        Assert.notNull(queryWrapper, "queryWrapper is empty!");
        // Chooses between insert and update by whether any row matches the wrapper, not by id. On
        // update the same wrapper selects the rows to change, so every matching row is updated.
        List<?> list = this.list(queryWrapper);
        return DataUtil.isEmpty(list) ? this.save(entity) : this.update(entity, queryWrapper);
    }

}
