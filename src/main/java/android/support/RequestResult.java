/*
 * Integer codes for request states, carried in Events published on the EventBus. The protected
 * constructor blocks instantiation from outside the package and subclasses.
 */
package android.support;

/**
 * http请求结果.
 */
public final class RequestResult {

	/** 请求开始 */
	public static final int START = 1;

	/** 请求持续中 */
	public static final int RUNNING = 2;

	/** 请求数据成功 */
	public static final int SUCCESS = 3;

	/** 请求数据失败 */
	public static final int FAILURE = 4;

	/** 所有结果 */
	public static final int[] VALUES = {START, RUNNING, SUCCESS, FAILURE};

	protected RequestResult() {
	}

}
