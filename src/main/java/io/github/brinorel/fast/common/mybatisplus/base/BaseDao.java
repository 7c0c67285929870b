/*
 * Base mapper for entities derived from BaseEntity; it adds an id-driven insert-or-update on top
 * of the MyBatis-Plus BaseMapper methods.
 */
package io.github.brinorel.fast.common.mybatisplus.base;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.Assert;
import com.baomidou.mybatisplus.core.toolkit.ReflectionKit;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.toolkit.SqlHelper;

/**
 * <p>
 * 基于 mybatis-plus 基础dao，所有的entity继承BaseEntity，所有的dao继承BaseDao
 * </p>
 *
 */
public interface BaseDao<Entity extends BaseEntity> extends BaseMapper<Entity> {


    /**
     * <p>
     * 插入或更新（根据ID），成功返回`true`
     * </p>
     *
     * @param entity 实体对象
     * @return boolean
     */
    default boolean saveOrUpdate(Entity entity) {
        if (null == entity) {
            return false;
        } else {
            // Throws if the entity class has no registered table info or no key property.
            TableInfo tableInfo = TableInfoHelper.getTableInfo(entity.getClass());
            Assert.notNull(tableInfo, "错误: 不能执行。因为找不到实体的 TableInfo 缓存!");
            String keyProperty = tableInfo.getKeyProperty();
            Assert.notEmpty(keyProperty, "错误: 不能执行。因为无法从实体中找到 id 列!");
            Object idVal = ReflectionKit.getFieldValue(entity, keyProperty);
            // Updates by id when the id field holds a value, and inserts when there is no id or
            // the update touched no rows. For example, an id of 5 that is missing from the table
            // gives an update count of 0, and then an insert runs. A null id goes straight to
            // insert.
            int index = 0;
            if (StringUtils.checkValNotNull(idVal)) {
                index = updateById(entity);
            }
            if (index <= 0) {
                index = insert(entity);
            }
            return SqlHelper.retBool(index);
        }
    }


}
