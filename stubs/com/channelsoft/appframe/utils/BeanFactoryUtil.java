/* Stand-in for Channelsoft appframe's BeanFactoryUtil, which no registry serves: only the member that CompLaunch calls. */
package com.channelsoft.appframe.utils;

import org.springframework.context.ApplicationContext;

/**保存 spring 上下文的工具类
 */
public class BeanFactoryUtil {
	private static ApplicationContext context;

	/**
	 * 设置 spring 上下文.
	 * @param ctx
	 */
	public static void setContext(ApplicationContext ctx) {
		context = ctx;
	}
}
