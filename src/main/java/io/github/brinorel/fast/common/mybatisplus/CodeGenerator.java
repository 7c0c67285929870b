/*
 * Wraps a MyBatis-Plus FastAutoGenerator in a fluent builder that reads table metadata over JDBC
 * and writes controller, service, entity, mapper and mapper XML sources. Callers must start with
 * create, which sets the single generator field. They then chain globalConfig, packageConfig and
 * strategyConfig, each of which passes a builder callback to that same generator and returns this,
 * and they finish with execute. The fastGenerator overloads run the whole chain in one call,
 * deriving the output and mapper XML folders from the working directory, the optional module name
 * and the parent package.
 */
package io.github.brinorel.fast.common.mybatisplus;

import com.baomidou.mybatisplus.generator.FastAutoGenerator;
import com.baomidou.mybatisplus.generator.config.DataSourceConfig;
import com.baomidou.mybatisplus.generator.config.OutputFile;
import com.baomidou.mybatisplus.generator.config.builder.Controller;
import com.baomidou.mybatisplus.generator.config.builder.Mapper;
import com.baomidou.mybatisplus.generator.config.builder.Service;
import com.baomidou.mybatisplus.generator.config.converts.MySqlTypeConvert;
import com.baomidou.mybatisplus.generator.config.rules.DbColumnType;
import com.baomidou.mybatisplus.generator.config.rules.NamingStrategy;

import io.github.brinorel.fast.common.core.data.DataUtil;
import io.github.brinorel.fast.common.mybatisplus.base.BaseDao;
import io.github.brinorel.fast.common.mybatisplus.base.BaseEntity;
import io.github.brinorel.fast.common.mybatisplus.base.BaseService;
import io.github.brinorel.fast.common.mybatisplus.base.BaseServiceImpl;

import java.util.Collections;
import java.util.Map;

/***
 * 生成配置
 *
 */
public class CodeGenerator {
    /**
     * Private so that instances come only from create; an instance made any other way would have a
     * null generator, and every config method would throw NullPointerException.
     */
    private CodeGenerator(){

    }
    /**
     * Assigned once in create and then shared by every configuration step and by execute.
     */
    private FastAutoGenerator fastAutoGenerator;

    /**
     * 数据源配置
     *
     * @param url      jdbc-url
     * @param username 用户名
     * @param password 密码
     */
    public static CodeGenerator create(String url, String username, String password) {
        CodeGenerator codeGenerator = new CodeGenerator();
        // The type converter receives each column type string; matching is case-insensitive and
        // uses contains. Anything containing tinyint becomes INTEGER, and anything containing
        // datetime becomes DATE. Every other type falls through to the standard MySQL conversion.
        // Each type is also printed to standard output.
        codeGenerator.fastAutoGenerator = FastAutoGenerator.create(new DataSourceConfig.Builder(url, username, password)
                .typeConvert((globalConfig, fieldType) -> {
                    System.out.println("转换类型: " + fieldType);
                    // Checked before datetime, and because contains is used, a type such as
                    // "tinyint unsigned" also maps to INTEGER.
                    if(fieldType.toLowerCase().contains("tinyint")) {
                        return DbColumnType.INTEGER;
                    }
                    if(fieldType.toLowerCase().contains("datetime")){
                        return DbColumnType.DATE;
                    }
                    return MySqlTypeConvert.INSTANCE.processTypeConvert(globalConfig, fieldType);
                }));
        return codeGenerator;
    }

    /**
     * 全局配置
     *
     * @param author    作者
     * @param outputDir 输出目录
     */
    public CodeGenerator globalConfig(String author, String outputDir) {
        // The disableOpenDir call stops the output folder from being opened after generation.
        fastAutoGenerator.globalConfig(builder -> {
            builder.author(author) // 设置作者
                    .disableOpenDir() // 禁止打开输出目录
                    .outputDir(outputDir); // 指定输出目录
        });
        return this;
    }

    public CodeGenerator packageConfig(String parent){
        // Passes no module name and no path overrides, so only the parent package is set.
        return packageConfig(parent,null,null);
    }

    public CodeGenerator packageConfig(String parent,String mapperXmlPath){
        // Sends only the mapper XML output to the given folder; the other outputs keep their
        // package-derived locations.
        return packageConfig(parent,null, Collections.singletonMap(OutputFile.xml, mapperXmlPath));
    }

    public CodeGenerator packageConfig(String parent, Map<OutputFile, String> pathInfo) {
        return packageConfig(parent,null, pathInfo);
    }

    public CodeGenerator packageConfig(String parent,String moduleName, Map<OutputFile, String> pathInfo){
        // Leaves the four sub-package names null, so the full overload skips them.
        return packageConfig(parent,moduleName,null,null,null,null,pathInfo);
    }

    /**
     * 包配置
     *
     * @param parent      父包名
     * @param pathInfo    路径配置信息
     */
    public CodeGenerator packageConfig(String parent,String moduleName, String controller,String entity,String mapper,String xml,Map<OutputFile, String> pathInfo) {
        // Each optional setting is applied only when it is non-null, and pathInfo only when it
        // also has entries, so the shorter overloads can pass null without overriding builder
        // defaults.
        fastAutoGenerator.packageConfig(builder -> {
            builder.parent(parent); // 设置父包名
            if(moduleName != null){
                builder.moduleName(moduleName);
            }
            if(controller != null){
                builder.controller(controller); // 设置 Controller 包名
            }
            if(entity != null){
                builder.entity(entity); // 设置 Entity 包名
            }
            if(mapper != null){
                builder.mapper(mapper); // 设置 Mapper 包名
            }
            if(xml != null){
                builder.xml(xml); // 设置 Xml 包名
            }
            if(pathInfo != null && !pathInfo.isEmpty()){
                builder.pathInfo(pathInfo);
            }
        });
        return this;
    }

    public CodeGenerator strategyConfig(String[] tables, String... tablePrefix) {
       // Passes null for all five file-name formats, so every generated type keeps the generator's
       // default naming.
       return strategyConfig(tables,null,null,null,null,null,tablePrefix);
    }

    /**
     * 策略配置
     *
     * @param tables      表名
     * @param tablePrefix 表前缀
     */
    public CodeGenerator strategyConfig(String[] tables, String controllerFormat,String serviceFormat,String serviceImplFormat,String mapperFormat,String xmlFormat, String... tablePrefix) {
        fastAutoGenerator.strategyConfig(builder -> {
            // An empty prefix array is skipped. Otherwise the prefixes are stripped when class
            // names are built, so for example prefix "t_" with table "t_user" gives entity User.
            if(tablePrefix.length>0){
                builder.addTablePrefix(tablePrefix); // 设置表前缀
            }

            builder.addInclude(tables); // 设置需要生成的表名

            Controller.Builder controllerBuilder = builder.controllerBuilder();
            if(DataUtil.isNotEmpty(controllerFormat)){
                controllerBuilder.formatFileName(controllerFormat);
            }
            // REST style is turned on regardless of the controller format argument.
            controllerBuilder.enableRestStyle();

            Service.Builder serviceBuilder = builder.serviceBuilder();
            // Generated services extend BaseService and BaseServiceImpl, which gives them this
            // package's verify and save helpers.
            serviceBuilder
                    .superServiceClass(BaseService.class)
                    .superServiceImplClass(BaseServiceImpl.class);
            if(DataUtil.isNotEmpty(serviceFormat)){
                serviceBuilder.formatServiceFileName(serviceFormat);
            }
            if(DataUtil.isNotEmpty(serviceImplFormat)){
                serviceBuilder.formatServiceImplFileName(serviceImplFormat);
            }

            // Entities extend BaseEntity and inherit its non-column paging and operator fields.
            // Columns map from snake_case to camelCase, so user_name becomes userName, and setters
            // chain.
            builder.entityBuilder()
                    .columnNaming(NamingStrategy.underline_to_camel) // 设置字段命名策略
                    .disableSerialVersionUID()
                    .superClass(BaseEntity.class)
                    .enableChainModel() // 启用链式模型
                    .enableLombok(); // 启用 Lombok

            // Mappers extend BaseDao and so inherit its id-based saveOrUpdate.
            Mapper.Builder mapperBuilder = builder.mapperBuilder().superClass(BaseDao.class);
            if(DataUtil.isNotEmpty(mapperFormat)){
                mapperBuilder.formatMapperFileName(mapperFormat);
            }
            if(DataUtil.isNotEmpty(xmlFormat)){
                mapperBuilder.formatXmlFileName(xmlFormat);
            }
        });
        return this;
    }

    /**
     * 执行
     */
    public void execute() {
        fastAutoGenerator.execute(); // 执行生成
    }

    /**
     * 一键生成
     */
    public static void fastGenerator(String author, String url, String username, String password, String parent, String[] tables) {
        // These overloads all funnel into the eight-argument version. A missing module name is
        // passed as null, and missing prefixes as an empty array, which strategyConfig treats as
        // no prefix.
        fastGenerator(author, url, username, password, null, parent, tables);
    }

    /**
     * 一键生成
     */
    public static void fastGenerator(String author, String url, String username, String password, String moduleName, String parent, String[] tables) {
        fastGenerator(author, url, username, password, moduleName, parent, tables, new String[0]);
    }

    /**
     * 一键生成
     */
    public static void fastGenerator(String author, String url, String username, String password, String parent, String[] tables, String[] tablePrefix) {
        fastGenerator(author, url, username, password, null, parent, tables, tablePrefix);
    }

    /**
     * 一键生成
     */
    public static void fastGenerator(String author, String url, String username, String password, String moduleName, String parent, String[] tables, String[] tablePrefix) {
        // The module name becomes a path segment. Example: with user.dir "/work", moduleName "user"
        // and parent "com.a.b", outputDir is "/work/user/src/main/java" and the mapper XML dir is
        // "/work/user/src/main/java/com/a/b/mapper/xml". With an empty moduleName the "/user"
        // segment is dropped.
        moduleName = DataUtil.isEmpty(moduleName) ? "":"/"+moduleName;

        // user.dir is the JVM working directory, so output lands relative to where the process was
        // started.
        String outputDir = System.getProperty("user.dir")+moduleName+"/src/main/java";

        // Dots become slashes so that the package maps to a folder; for example, com.a.b becomes
        // com/a/b.
        String path = parent.replace(".", "/");
        String mapperXml = System.getProperty("user.dir")+moduleName+"/src/main/java/"+path+"/mapper/xml";
        // Runs the chain in the required order. The mapper XML folder goes in through pathInfo,
        // while every other output uses outputDir.
        create(url, username, password)
                .globalConfig(author, outputDir)
                .packageConfig(parent,mapperXml)
                .strategyConfig(tables,tablePrefix)
                .execute();
    }


}
