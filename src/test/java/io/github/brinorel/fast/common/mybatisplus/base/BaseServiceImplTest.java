/*
 * Integration tests of the base service, dao and page helpers, run through the example User
 * service against the real database. Each test starts from a table holding only alice: setUp
 * removes every row, then saves alice, whose generated id the tests reuse. Failures are checked by
 * the code carried in FastException, not by message.
 */
package io.github.brinorel.fast.common.mybatisplus.base;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.github.brinorel.fast.common.core.exception.ExceptionCode;
import io.github.brinorel.fast.common.core.exception.FastException;
import io.github.brinorel.fast.common.core.exception.IExceptionCode;
import io.github.brinorel.fast.common.mybatisplus.example.User;
import io.github.brinorel.fast.common.mybatisplus.example.UserDao;
import io.github.brinorel.fast.common.mybatisplus.example.UserService;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.transaction.annotation.Transactional;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Every test runs in a transaction that is rolled back, so rows the example stored stay.
 */
@SpringBootTest
@Transactional
class BaseServiceImplTest {

    @Autowired
    private UserService userService;

    @Autowired
    private UserDao userDao;

    private User alice;

    @BeforeEach
    void setUp() {
        // A null wrapper is expected to delete all rows, so each count below starts from one.
        userService.remove(null);
        alice = user("alice");
        userService.save(alice);
    }

    private static User user(String username) {
        User user = new User();
        user.setUsername(username);
        return user;
    }

    /**
     * Compares the exception's code constant, so the same message under another code would fail.
     */
    private static void assertCode(IExceptionCode expected, Executable executable) {
        assertEquals(expected, assertThrows(FastException.class, executable).getIExceptionCode());
    }

    private static QueryWrapper<User> byName(String username) {
        return new QueryWrapper<User>().eq("username", username);
    }

    @Test
    void verifyExistFindsRowsElseThrows() {
        // verifyExist given an entity looks it up through its primary-key wrapper, and
        // findAvailable through its available wrapper.
        assertEquals("alice", userService.verifyExist((User) new User().setId(alice.getId())).getUsername());
        assertEquals(alice.getId(), userService.verifyExist(byName("alice")).getId());
        assertEquals(1, userService.verifyExistOfList(byName("alice")).size());
        assertEquals("alice", userService.findAvailable(alice).getUsername());

        assertCode(ExceptionCode.DATA_NOT_EXIST, () -> userService.verifyExist(byName("bob")));
        // A code passed in replaces the default DATA_NOT_EXIST.
        assertCode(ExceptionCode.DATA_NOT_EXIST_NOT_CONFIG, () -> userService.verifyExistOfList(byName("bob"), ExceptionCode.DATA_NOT_EXIST_NOT_CONFIG));
        // A User with no id yields a null primary-key wrapper, which is expected to raise
        // DATA_NOT_EXIST_NOT_CONFIG.
        assertCode(ExceptionCode.DATA_NOT_EXIST_NOT_CONFIG, () -> userService.verifyExist(new User()));
        // A bare id, rather than an entity, is expected to report the lookup as not implemented.
        assertCode(ExceptionCode.DATA_NOT_EXIST_NOT_ACCOMPLISH, () -> userService.findAvailable(alice.getId()));
        // Once del_flag is 1, the available wrapper's del_flag = 0 condition no longer matches
        // alice.
        userService.updateById((User) alice.setDelFlag(1));
        assertCode(ExceptionCode.DATA_NOT_EXIST, () -> userService.findAvailable(alice));
    }

    @Test
    void verifyUniqueIsTrueWhenNothingMatches() {
        // By default verifyUnique checks the entity's own wrapper. An explicit wrapper replaces
        // it, so alice passes when the check is against bob.
        assertTrue(userService.verifyUnique(user("bob")));
        assertTrue(userService.verifyUnique(user("alice"), byName("bob")));

        assertCode(ExceptionCode.VERIFY_DATA_UNIQUE_ERROR, () -> userService.verifyUnique(user("alice")));
        assertCode(ExceptionCode.DATA_NOT_EXIST, () -> userService.verifyUnique(user("bob"), byName("alice"), ExceptionCode.DATA_NOT_EXIST));
        // A user with no username has no unique wrapper. The expected code is still
        // VERIFY_DATA_UNIQUE_ERROR, not the code given.
        assertCode(ExceptionCode.VERIFY_DATA_UNIQUE_ERROR, () -> userService.verifyUnique(new User(), ExceptionCode.DATA_NOT_EXIST));
    }

    @Test
    void saveOrUpdateChoosesByIdOrWrapper() {
        // An existing id updates that row, and an unknown id inserts a row, so the count reaches
        // 2.
        assertTrue(userDao.saveOrUpdate((User) user("alice").setNickname("A").setId(alice.getId())));
        assertEquals("A", userDao.selectById(alice.getId()).getNickname());
        assertTrue(userDao.saveOrUpdate((User) user("bob").setId(alice.getId() + 100)));
        assertEquals(2, userService.count());

        // With a wrapper, a match updates alice and no match inserts carol. The next call updates
        // carol, dave is inserted, and there are four rows.
        assertTrue(userService.saveOrUpdateByWrapper((User) user("alice").setMobile("1"), new UpdateWrapper<User>().eq("username", "alice")));
        assertTrue(userService.saveOrUpdateByWrapper(user("carol"), new UpdateWrapper<User>().eq("username", "carol")));
        assertTrue(userService.saveOrUpdateByUsername((User) user("carol").setMobile("2")));
        assertTrue(userService.saveOrUpdateByUsername(user("dave")));
        assertEquals(4, userService.count());
        assertEquals("1", userService.verifyExist(byName("alice")).getMobile());
        assertEquals("2", userService.verifyExist(byName("carol")).getMobile());
    }

    @Test
    void pageGivesPageBean() {
        userService.saveBatch(Arrays.asList(user("bob"), user("carol")));
        // Three rows, alice, bob and carol, split by page size 2: page 2 starts at offset 2, so it
        // holds carol alone and there are 2 pages.
        User request = user(null);
        request.setPage(2L);
        request.setSize(2L);
        // judgePage gives the page to query with, or null once noPage is set, as checked below.
        Page<User> page = userService.page(new Page<User>(request).judgePage());
        page.putExpand("sum", 3);
        Page.PageBean<User> bean = page.toPageBean();
        assertEquals(3, bean.getTotalCount());
        assertEquals(2, bean.getTotalPage());
        assertEquals(2, bean.getCurrentPage());
        assertEquals(Collections.singletonMap("sum", 3), bean.getExpand());
        assertEquals("carol", bean.getList().get(0).getUsername());

        request.setNoPage(true);
        Page<User> all = new Page<>(request);
        assertNull(all.judgePage());
        bean = all.toPageBean(userService.list());
        assertEquals(3, bean.getList().size());
        // The list passed in fills the bean, but its total count is expected to stay 0.
        assertEquals(0, bean.getTotalCount());
    }

    @Test
    void requestFieldsAreReadButNotWritten() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Request fields such as operatorPersonId, tables, page, size and noPage are read from
        // JSON but left out on writing, and null fields are dropped, so only username comes back.
        User user = mapper.readValue("{\"username\":\"bob\",\"operatorPersonId\":7,\"tables\":[\"t\"],\"page\":3,\"size\":5,\"noPage\":true}", User.class);
        assertEquals(7, user.getOperatorPersonId());
        assertEquals(Collections.singletonList("t"), user.getTables());
        assertEquals(3, user.getPage());
        assertEquals(5, user.getSize());
        assertTrue(user.isNoPage());
        assertEquals("{\"username\":\"bob\"}", mapper.writeValueAsString(user));

        alice.setTables(Collections.singletonList("a"));
        // Setting the operator user is expected to copy its id into operatorPersonId and its
        // tables into tables.
        user.setOperatorUser(alice);
        assertEquals(alice.getId(), user.getOperatorPersonId());
        assertEquals(alice.getTables(), user.getTables());
    }

    @Test
    void baseControllerLoads(@Autowired ApplicationContext context) {
        // Only checks that BaseController is registered as a bean.
        assertNotNull(context.getBean(BaseController.class));
    }
}
