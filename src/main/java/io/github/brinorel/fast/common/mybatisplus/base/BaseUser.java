/*
 * Abstract user model that serves as the operator source: BaseEntity.setOperatorUser reads its id
 * and table list. Because it is a BaseEntity, it also carries the paging and operator fields.
 * Setters return this so that calls can chain, and JSON output leaves out fields that are null.
 */
package io.github.brinorel.fast.common.mybatisplus.base;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * <p>[用户实体基类]
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class BaseUser extends BaseEntity {

    /**
     * Auto-increment key assigned by the database on insert, so it is null until a new user is
     * saved.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    /**
     * 用户名
     */
    private String username;

    /**
     * 昵称/真实用户名
     */
    private String nickname;

    /**
     * 密码
     */
    private String password;

    /**
     * 联系电话
     */
    private String mobile;

    /**
     * 权限集合
     */
    private List<String> permissions;

    /**
     * 角色集合
     */
    private List<String> roles;

    private String channelId;

    /**
     * '是否已删除:0-正常，1-已删除'
     */
    private Integer delFlag;

    /**
     * The setters return BaseUser rather than the subclass type, so a chain that needs subclass
     * methods must cast.
     */
    public BaseUser setId(Integer id) {
        this.id = id;
        return this;
    }

    public BaseUser setUsername(String username) {
        this.username = username;
        return this;
    }

    public BaseUser setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public BaseUser setPassword(String password) {
        this.password = password;
        return this;
    }

    public BaseUser setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public BaseUser setPermissions(List<String> permissions) {
        this.permissions = permissions;
        return this;
    }

    public BaseUser setRoles(List<String> roles) {
        this.roles = roles;
        return this;
    }


    public BaseUser setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public BaseUser setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
        return this;
    }

    public Integer getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getChannelId() {
        return channelId;
    }

    public Integer getDelFlag() {
        return delFlag;
    }
}
