/*
 * Extends the MyBatis-Plus page with an on/off paging flag and a free-form extra-data map, and
 * converts itself into a PageBean for responses. A page built from a BaseEntity takes its number
 * and size from that entity, with defaults of 1 and 10, and turns paging off when the entity asks
 * for no paging. PageBean copies the counters only when paging is on, and it also copies the
 * records and any non-empty extra map.
 */
package io.github.brinorel.fast.common.mybatisplus.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page
 *
 */


public class Page<T> extends com.baomidou.mybatisplus.extension.plugins.pagination.Page<T> {

    /**
     * True unless the BaseEntity constructor or setIsPage turns it off; the numeric constructors
     * leave it true.
     */
    private boolean isPage = true;
    private Map<String, Object> expand;

    public Page(BaseEntity baseEntity) {
        super(baseEntity.getPage(), baseEntity.getSize());
        isPage = !baseEntity.isNoPage();
    }

    public Page(int current, int size) {
        super(current, size);
    }

    public Page(long current, long size) {
        super(current, size);
    }

    /**
     * 符合分页条件 返回page， 否则返回null
     *
     * @return
     */
    public Page<T> judgePage() {
        // Returns this page only when paging is on, and null otherwise.
        if (isPage){
            return this;
        }
        return null;
    }

    public boolean isPage() {
        return isPage;
    }

    /**
     * 是否分页查询,默认分页，如不需要分页，则禁用分页
     *
     * @param isPage
     * @return
     */
    public Page<T> setIsPage(boolean isPage) {
        this.isPage = isPage;
        return this;
    }

    public Map<String, Object> getExpand() {
        // Created lazily, so this getter never returns null; setExpand(null) clears the field, but
        // the next get creates a new empty map.
        expandNullHandle();
        return expand;
    }

    public Page<T> setExpand(Map<String, Object> expand) {
        expandNullHandle();
        this.expand = expand;
        return this;
    }

    public Map<String, Object> putExpand(String key, Object value) {
        expandNullHandle();
        // Returns the map itself rather than the page, so this call cannot sit in a fluent chain
        // of Page setters.
        this.expand.put(key, value);
        return this.expand;
    }

    private void expandNullHandle() {
        if (this.expand == null) {
            this.expand = new HashMap<>();
        }
    }

    public PageBean<T> toPageBean() {
        return PageBean.toPageBean(this);
    }

    public PageBean<T> toPageBean(List<T> list) {
        // Replaces the page's records with the given list before converting.
        this.setRecords(list);
        return toPageBean();
    }

    /**
     * 分页查询实体，传送给前端
     *
     * @param <T>
     */
    public static class PageBean<T> {
        /**
         * 总条数
         */
        private long totalCount;
        /**
         * 总页数
         */
        private long totalPage;
        /**
         * 当前的页码
         */
        private long currentPage;
        /**
         * 每页显示的条数
         */
        private long pageSize;
        /**
         * 当前页的数据
         */
        private transient List<T> list;
        private Map<String, Object> expand;

        public static <X> PageBean<X> toPageBean(Page<X> page) {
            PageBean<X> pageBean = new PageBean<>();
            // With paging off, the current page, size, total and page count all stay 0 in the
            // bean.
            if (page.isPage) {
                pageBean.setCurrentPage(page.getCurrent());
                pageBean.setPageSize(page.getSize());
                pageBean.setTotalCount(page.getTotal());
                pageBean.setTotalPage(page.getPages());
            }
            pageBean.setList(page.getRecords());
            // page.getExpand never returns null, and setExpand ignores an empty map, so a page
            // with no extras leaves the bean's expand null.
            pageBean.setExpand(page.getExpand());
            return pageBean;
        }

        public Map<String, Object> getExpand() {
            return expand;
        }

        public PageBean<T> setExpand(Map<String, Object> expand) {
            if (expand != null && !expand.isEmpty()) {
                this.expand = expand;
            }
            return this;
        }

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }

        public long getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(long totalCount) {
            this.totalCount = totalCount;
        }

        public long getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(long totalPage) {
            this.totalPage = totalPage;
        }

        public long getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(long currentPage) {
            this.currentPage = currentPage;
        }

        public long getPageSize() {
            return pageSize;
        }

        public void setPageSize(long pageSize) {
            this.pageSize = pageSize;
        }
    }
}
