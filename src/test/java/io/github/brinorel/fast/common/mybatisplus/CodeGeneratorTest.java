/*
 * Runs the MyBatis-Plus code generator against the t_user table of the configured datasource and
 * checks the generated sources on disk. Each test first deletes its own target directory, then
 * calls one generator entry point and reads the expected files back. The datasource URL and
 * credentials are Spring properties injected into fields, so the Boot context must start first.
 */
package io.github.brinorel.fast.common.mybatisplus;

import com.baomidou.mybatisplus.generator.config.OutputFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.util.FileSystemUtils;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Generates from the example table t_user into target/ only.
 */
@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class CodeGeneratorTest {

    /**
     * The only table generated. The t_ prefix is stripped in the first and third tests, so the
     * entity is User, but kept in the second, which gives TUser.
     */
    private static final String[] TABLES = {"t_user"};

    @Value("${spring.datasource.url}")
    private String url;

    @Value("${spring.datasource.username}")
    private String username;

    @Value("${spring.datasource.password}")
    private String password;

    /**
     * Resolves dir against user.dir and deletes it, so files left by an earlier run cannot satisfy
     * the assertions. The path is returned even when nothing existed.
     */
    private static Path clean(String dir) throws IOException {
        Path path = Paths.get(System.getProperty("user.dir"), dir);
        FileSystemUtils.deleteRecursively(path);
        return path;
    }

    /**
     * Asserts that the file exists before reading it, so missing output fails with its path and
     * not with an IOException.
     */
    private static String read(Path file) throws IOException {
        assertTrue(Files.isRegularFile(file), file + " was not generated");
        return new String(Files.readAllBytes(file), "UTF-8");
    }

    @Test
    void fastGeneratorWritesEveryLayer(CapturedOutput output) throws IOException {
        // These sources sit under the output directory's src/main/java, followed by the package
        // path.
        Path java = clean("target/gen-fast").resolve("src/main/java/com/example/demo");
        CodeGenerator.fastGenerator("tester", url, username, password, "target/gen-fast", "com.example.demo", TABLES, new String[]{"t_"});

        String entity = read(java.resolve("entity/User.java"));
        assertTrue(entity.contains("public class User extends BaseEntity"));
        assertTrue(entity.contains("@Accessors(chain = true)"));
        assertTrue(entity.contains("private Integer delFlag;"));
        assertTrue(entity.contains("private Integer age;"));
        assertTrue(entity.contains("private Date createTime;"));
        assertTrue(read(java.resolve("mapper/UserMapper.java")).contains("extends BaseDao<User>"));
        read(java.resolve("mapper/xml/UserMapper.xml"));
        assertTrue(read(java.resolve("service/IUserService.java")).contains("extends BaseService<User>"));
        assertTrue(read(java.resolve("service/impl/UserServiceImpl.java")).contains("extends BaseServiceImpl<UserMapper, User>"));
        assertTrue(read(java.resolve("controller/UserController.java")).contains("@RestController"));
        // Expects the generator to print its type conversion for the tinyint(1) column on standard
        // output.
        assertTrue(output.getOut().contains("转换类型: tinyint(1)"));
    }

    @Test
    void fastGeneratorWithoutModuleWritesUnderUserDir() throws IOException {
        // This overload takes no output directory, so user.dir is pointed at the cleaned directory
        // and restored in finally, letting later tests resolve paths normally.
        String userDir = System.getProperty("user.dir");
        Path root = clean("target/gen-plain");
        try {
            System.setProperty("user.dir", root.toString());
            CodeGenerator.fastGenerator("tester", url, username, password, "com.example.plain", TABLES);
        } finally {
            System.setProperty("user.dir", userDir);
        }
        read(root.resolve("src/main/java/com/example/plain/entity/TUser.java"));
        read(root.resolve("src/main/java/com/example/plain/mapper/xml/TUserMapper.xml"));
    }

    @Test
    void stepByStepAppliesPackagesAndFormats() throws IOException {
        Path out = clean("target/gen-steps");
        Path xml = out.resolve("xml");
        CodeGenerator.create(url, username, password)
                .globalConfig("tester", out.toString())
                .packageConfig("com.example", "sys", "web", "model", "dao", null, Collections.singletonMap(OutputFile.xml, xml.toString()))
                .strategyConfig(TABLES, "%sApi", "%sManager", "%sManagerImpl", "%sDao", "%sSql", new String[]{"t_"})
                .execute();

        // Here the output starts directly at the given directory followed by com/example/sys, with
        // no src/main/java, and the XML goes to the directory passed in the map.
        Path java = out.resolve("com/example/sys");
        assertTrue(read(java.resolve("web/UserApi.java")).contains("package com.example.sys.web;"));
        assertTrue(read(java.resolve("model/User.java")).contains("extends BaseEntity"));
        assertTrue(read(java.resolve("dao/UserDao.java")).contains("extends BaseDao<User>"));
        // The service package argument was null, yet these reads expect the service and
        // service/impl directories.
        read(java.resolve("service/UserManager.java"));
        read(java.resolve("service/impl/UserManagerImpl.java"));
        read(xml.resolve("UserSql.xml"));
    }
}
