/*
 * Common superclass for mapped entities that carries request-only data next to the table columns:
 * operator identity, page number and size, and a no-paging flag. These fields are marked as
 * non-columns and as write-only for JSON, so they can be read from a request body but are neither
 * persisted nor written back out. Overridable query-condition hooks feed the availability,
 * existence and uniqueness checks in BaseServiceImpl, and by default they return null.
 */
package io.github.brinorel.fast.common.mybatisplus.base;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.github.brinorel.fast.common.core.annotation.ApiDocIgnore;
import io.github.brinorel.fast.common.core.exception.ExceptionCode;
import io.github.brinorel.fast.common.core.exception.IExceptionCode;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 基于 mybatis-plus 基础实体类，所有的entity继承BaseEntity，所有的dao继承BaseDao
 * </p>
 *
 */
public abstract class BaseEntity implements Serializable {

    @TableField(exist = false)
    @ApiDocIgnore
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private Integer operatorPersonId;

    @TableField(exist = false)
    @ApiDocIgnore
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private List<String> tables;

    @TableField(exist = false)
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private Long page;

    @TableField(exist = false)
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private Long size;

    @TableField(exist = false)
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private boolean noPage;

    public boolean isNoPage(){
        return noPage;
    }

    public void setNoPage(boolean noPage) {
        this.noPage = noPage;
    }

    /**
     * Copies the id and the table list from the user; a null user throws NullPointerException.
     */
    public void setOperatorUser(BaseUser user){
        this.operatorPersonId = user.getId();
        this.tables = user.getTables();
    }

    /**
     * 用于查询前   是否可用
     *
     * @return
     */
    @JsonIgnore
    public <T> Wrapper<T> getWrapperOfAvailable() {
        return null;
    }

    /**
     * 获取数据唯一性验证条件，根据传入对象主键，验证当前对象是否存在
     *
     * @return 默认都为空条件
     */
    @JsonIgnore
    public <T> Wrapper<T> getWrapperOfAPKey() {
        // With this default of null, verifyExist(T) throws DATA_NOT_EXIST_NOT_CONFIG.
        return null;
    }

    /**
     * 获取数据唯一性验证条件，根据传入对象属性，验证当前对象是否存在
     *
     * @return 默认都为空条件
     */
    @JsonIgnore
    public <T> Wrapper<T> getWrapperOfVerifyUnique() {
        // With this default of null, verifyUnique throws VERIFY_DATA_UNIQUE_ERROR unless the
        // caller supplies a wrapper.
        return null;
    }

    @JsonIgnore
    public IExceptionCode getIExceptionCodeOfVerifyUnique() {
        // Non-null by default, so verifyUnique throws on a duplicate; a subclass that returns null
        // here makes verifyUnique return false instead.
        return ExceptionCode.VERIFY_DATA_UNIQUE_ERROR;
    }

    public Long getPage() {
        // A null or negative value becomes 1 and is stored back, while zero is kept; for example,
        // -3 gives 1.
        if (this.page == null || this.page < 0){
            this.page = 1L;
        }
        return page;
    }

    public void setPage(Long page) {
        this.page = page;
    }


    public Long getSize() {
        // Same rule with a default of 10: a null or negative value becomes 10, and zero stays 0.
        if (this.size == null || this.size < 0){
            this.size = 10L;
        }
        return size;
    }

    public void setSize(Long pageSize) {
        this.size = pageSize;
    }

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    public BaseEntity setOperatorPersonId(Integer operatorPersonId) {
        this.operatorPersonId = operatorPersonId;
        return this;
    }

    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    public BaseEntity setTables(List<String> tables) {
        this.tables = tables;
        return this;
    }

    public Integer getOperatorPersonId() {
        return operatorPersonId;
    }

    public List<String> getTables() {
        return tables;
    }
}
