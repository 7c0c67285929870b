/*
 * Boots the test Spring context. It scans the example package for mapper interfaces and registers
 * a MyBatis-Plus interceptor that paginates queries using MySQL dialect SQL.
 */
package io.github.brinorel.fast.common.mybatisplus;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * An app as it joins the library: its mappers, its services and the pagination interceptor.
 */
@SpringBootApplication
@MapperScan("io.github.brinorel.fast.common.mybatisplus.example")
public class TestApplication {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Without this inner interceptor, paged queries are neither limited nor counted.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }
}
