/*
 * Runs CompLaunch.main twice: once with a newline already queued on stdin, expecting it to return
 * and leave the root logger's "stdout" console appender set up, and once with a bean definition
 * naming a class that doesn't exist placed on the classpath, expecting it to throw.
 */
package com.torlenia.scframe.monitor;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.springframework.beans.factory.CannotLoadBeanClassException;

/**CompLaunch 启动测试
 */
public class CompLaunchTest {
	/**
	 * 启动组件服务，回车后 main 返回，日志按 log4j.properties 输出到控制台.
	 */
	@Test
	public void launchesAndStopsOnEnter() throws Exception {
		// The newline is queued before main runs, so main's wait for Enter returns at once instead
		// of blocking the test.
		System.setIn(new ByteArrayInputStream("\n".getBytes()));
		CompLaunch.main(new String[0]);
		assertTrue(Logger.getRootLogger().getAppender("stdout") instanceof ConsoleAppender);
	}

	/**
	 * app*.xml 中的 bean 创建失败时，main 抛出该异常，不启动服务.
	 */
	@Test(expected = CannotLoadBeanClassException.class)
	public void failsOnBrokenBean() throws Exception {
		// The path comes from the classpath root, which works only when test resources are a plain
		// directory.
		Path app = Paths.get(getClass().getResource("/").toURI()).resolve("appBroken.xml");
		Files.write(app, ("<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xsi:schemaLocation=\"http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd\">"
				+ "<bean class=\"no.such.Bean\"/></beans>").getBytes());
		try {
			CompLaunch.main(new String[0]);
		} finally {
			// The delete sits in finally so the broken file is removed even when main throws, and
			// later launches don't fail too.
			Files.delete(app);
		}
	}
}
