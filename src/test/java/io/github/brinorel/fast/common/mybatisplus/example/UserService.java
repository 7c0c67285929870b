/*
 * Example service that inherits the base operations and adds an upsert keyed on username.
 */
package io.github.brinorel.fast.common.mybatisplus.example;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import io.github.brinorel.fast.common.mybatisplus.base.BaseServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class UserService extends BaseServiceImpl<UserDao, User> {

    /**
     * Updates the row with a matching username, or inserts when there is none.
     */
    public boolean saveOrUpdateByUsername(User user) {
        return saveOrUpdateIsFromQuery(user, new QueryWrapper<User>().eq("username", user.getUsername()));
    }
}
