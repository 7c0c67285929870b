/*
 * Mapper for User, found by the example package scan.
 */
package io.github.brinorel.fast.common.mybatisplus.example;

import io.github.brinorel.fast.common.mybatisplus.base.BaseDao;

public interface UserDao extends BaseDao<User> {
}
