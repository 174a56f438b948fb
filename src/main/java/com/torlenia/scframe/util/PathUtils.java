package com.torlenia.scframe.util;

/**路径工具类
 */
public class PathUtils {
	/**
	 * 获取程序主目录，即程序启动时所在的目录.
	 * @return 主目录路径
	 */
	public static String getHomePath() {
		// user.dir is the JVM's working directory at startup, not the jar's location.
		return System.getProperty("user.dir");
	}
}
