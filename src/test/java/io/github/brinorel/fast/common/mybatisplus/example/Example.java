/*
 * Starts the test application context, which try-with-resources closes after all steps.
 * verifyUnique runs before each save, so a stored name throws FastException and is printed with
 * its code without ending the loop. A request with only size 2 set is paged, and the page bean is
 * printed as JSON. The generator then reuses the context's datasource properties, and the output
 * directory is walked to list the generated files.
 */
package io.github.brinorel.fast.common.mybatisplus.example;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.github.brinorel.fast.common.core.exception.FastException;
import io.github.brinorel.fast.common.mybatisplus.CodeGenerator;
import io.github.brinorel.fast.common.mybatisplus.TestApplication;
import io.github.brinorel.fast.common.mybatisplus.base.Page;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.Environment;
import org.springframework.util.FileSystemUtils;

/**
 * Saves the user names given on the command line, prints page 1 of the stored users and
 * generates code for their table under target/example.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        try (ConfigurableApplicationContext context = SpringApplication.run(TestApplication.class)) {
            UserService userService = context.getBean(UserService.class);
            for (String name : args) {
                User user = new User();
                user.setUsername(name);
                try {
                    userService.verifyUnique(user);
                    userService.save(user);
                } catch (FastException e) {
                    System.out.println(name + ": FastException " + e.getIExceptionCode().getCode() + " " + e.getMessage());
                }
            }
            User request = new User();
            request.setSize(2L);
            Page<User> page = userService.page(new Page<>(request));
            System.out.println(new ObjectMapper().writeValueAsString(page.toPageBean()));

            Environment env = context.getEnvironment();
            Path out = Paths.get(System.getProperty("user.dir"), "target/example");
            // Clearing the output first means the listing shows only the files from this run.
            FileSystemUtils.deleteRecursively(out);
            CodeGenerator.fastGenerator("example", env.getProperty("spring.datasource.url"), env.getProperty("spring.datasource.username"),
                    env.getProperty("spring.datasource.password"), "target/example", "com.example.demo", new String[]{"t_user"}, new String[]{"t_"});
            // The stream from Files.walk holds directories open, so it is closed by
            // try-with-resources.
            try (Stream<Path> files = Files.walk(out)) {
                files.filter(Files::isRegularFile).forEach(System.out::println);
            }
        }
    }
}
