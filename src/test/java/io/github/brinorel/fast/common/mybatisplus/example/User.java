/*
 * Example t_user entity that supplies the wrappers the base service looks up by: id, username for
 * uniqueness, and id with del_flag 0 for available rows.
 */
package io.github.brinorel.fast.common.mybatisplus.example;

import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.github.brinorel.fast.common.mybatisplus.base.BaseUser;

@TableName("t_user")
public class User extends BaseUser {

    @Override
    public <T> Wrapper<T> getWrapperOfAPKey() {
        // Null without an id; verifyExist then reports DATA_NOT_EXIST_NOT_CONFIG.
        return getId() == null ? null : new QueryWrapper<T>().eq("id", getId());
    }

    @Override
    public <T> Wrapper<T> getWrapperOfVerifyUnique() {
        return getUsername() == null ? null : new QueryWrapper<T>().eq("username", getUsername());
    }

    @Override
    public <T> Wrapper<T> getWrapperOfAvailable() {
        return new QueryWrapper<T>().eq("id", getId()).eq("del_flag", 0);
    }
}
