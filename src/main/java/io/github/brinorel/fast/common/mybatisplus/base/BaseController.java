package io.github.brinorel.fast.common.mybatisplus.base;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 基础控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/test")
public class BaseController {


}
