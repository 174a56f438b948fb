/*
 * Starts a standalone service process. It configures log4j from a properties file under the home
 * path, builds a Spring context and registers it with BeanFactoryUtil, then starts a Tuscany SCA
 * node for demo.composite. Each step runs only after the previous one succeeds, so the context is
 * registered before the node starts. The process then waits on standard input and stops the node.
 */
package com.torlenia.scframe.monitor;

import com.torlenia.scframe.util.PathUtils;
import com.channelsoft.appframe.utils.BeanFactoryUtil;

import java.io.File;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.tuscany.sca.node.Contribution;
import org.apache.tuscany.sca.node.ContributionLocationHelper;
import org.apache.tuscany.sca.node.Node;
import org.apache.tuscany.sca.node.NodeFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**SCA 组件启动类
 */
public class CompLaunch {
	private static Logger logger = Logger.getLogger(CompLaunch.class.getName());
	
	/**
	 * 程序main函数入口.
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		logger.info("开始启动组件服务 .......");
		
		/* 加载log4j配置 */
		initLog4jConfig();
		/* 初始化spring */
		initBeanConfig();
		/* SCA组件初始化 */
		Node node = loadScaService("demo.composite");
		
		// Blocks until one byte arrives or stdin reaches end of stream, so pressing Enter or
		// closing input triggers shutdown.
		System.in.read();
		System.out.println("组件服务停止 ...");
		node.stop();
		System.out.println();
	}
	
	/**
	 * 加载指定的sca文件启动组件服务.
	 * 
	 * @param compConfFile
	 */
	private static Node loadScaService(String compConfFile) {
		logger.info("初始化" + compConfFile + "服务 ...");
		// The contribution root is wherever this class was loaded from, so the composite must be
		// packaged alongside it.
		String contribution = ContributionLocationHelper.getContributionLocation(CompLaunch.class);
		Node node = NodeFactory.newInstance().createNode(compConfFile, new Contribution("test", contribution));
		node.start();
		logger.info("服务 初始化完毕!!!");
		return node;
	}
	
	/**
	 * 加载Log4j配置文件.
	 * 
	 * @throws Exception
	 */
	private static void initLog4jConfig() throws Exception {
		try {
			String logConf = PathUtils.getHomePath() + File.separator + "log4j.properties";
			logger.debug("加载日志配置文件：" + logConf);
			PropertyConfigurator.configure(logConf);
		} catch (Exception e) {
			logger.error("加载日志配置文件异常：", e);
			// Rethrown after logging, so main aborts before Spring or SCA start.
			throw e;
		}
	}
	
	/**
	 * 加载spring bean.
	 * @throws BeansException
	 */
	private static void initBeanConfig() throws BeansException {
		logger.info("开始加载spring bean ...");
		
		// 获取SpringContext 并设置到BeanFactoryUtil中。
		ClassPathXmlApplicationContext context = null;
		try {
			// The wildcard merges every classpath file named app*.xml into one context.
			context = new ClassPathXmlApplicationContext("app*.xml");
			BeanFactoryUtil.setContext(context);
		} catch (BeansException e) {
			logger.error("加载spring bean异常：", e);
			// Rethrown so no SCA node is created without the Spring context.
			throw e;
		}
		logger.info("加载spring bean完成!");
	}
}
