import com.jallenex.utility.log.LogAgent;
import com.jallenex.utility.log.LogFactory;
import com.jallenex.utility.log.LogUtil;
import com.jallenex.utility.log.ThreadLocalUtil;

import org.apache.log4j.Level;

/**
 * Uses the library as a caller does: an agent from LogFactory, then LogUtil with a correlation.
 */
public class LogExample {
	public static void main(String[] args) {
		LogAgent agent = LogFactory.getLogAgent(LogExample.class);
		agent.info("Example started");
		agent.error("Something failed", new IllegalStateException("example failure"));

		ThreadLocalUtil.setCorrelationInfo(LogUtil.createCorrelationInfo("session-1", "member-7", "tx-42"));
		LogUtil.log(LogExample.class.getName(), "Order placed", Level.INFO, 0);
		LogUtil.logObject(LogExample.class.getName(), new StringBuffer("an object"), 0);
		LogUtil.logObject(LogExample.class.getName(), null, 0);
	}
}
