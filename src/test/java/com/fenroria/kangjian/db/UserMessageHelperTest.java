/*
 * Runs UserMessageHelper on a plain Application under Robolectric. Rows for two users are inserted
 * out of order, then paging, the first-message query and the unread counts are checked per user.
 */
package com.fenroria.kangjian.db;

import static org.junit.Assert.assertEquals;

import com.fenroria.kangjian.db.biz.UserMessageHelper;
import com.fenroria.kangjian.db.model.UserMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserMessageHelperTest {

	private static UserMessage msg(String userId, String msgNo) {
		UserMessage m = new UserMessage();
		m.setUserId(userId);
		m.setMsgNo(msgNo);
		m.setMsgType("1");
		m.setState("0");
		return m;
	}

	@Test
	public void pagesByMsgNoPerUserAndMarksRead() {
		UserMessageHelper helper = UserMessageHelper.getInstance(RuntimeEnvironment.getApplication());
		// Inserted out of msgNo order, so the order seen below comes from the queries.
		helper.insert(msg("u1", "002"));
		helper.insert(msg("u1", "001"));
		helper.insert(msg("u1", "003"));
		helper.insert(msg("u2", "004"));
		// The same msgNo again (push, then list) replaces the row.
		helper.insert(msg("u1", "003"));

		// Newest first, two per page; the next page starts below the last msgNo shown.
		List<UserMessage> page = helper.queryHis("u1", null, "1", 0, 2);
		assertEquals(2, page.size());
		assertEquals("003", page.get(0).getMsgNo());
		assertEquals("002", page.get(1).getMsgNo());
		// Passing "002", the last msgNo of the first page, returns only the rows below it: just
		// "001".
		page = helper.queryHis("u1", "002", "1", 0, 2);
		assertEquals(1, page.size());
		assertEquals("001", page.get(0).getMsgNo());
		// queryFirst gives the lowest msgNo for the user and type.
		assertEquals("001", helper.queryFirst("u1", "1").getMsgNo());

		// Three, not four: the repeated "003" replaced its row, and every row was stored with
		// state "0".
		assertEquals(3, helper.countNotReaded("u1"));
		helper.closeMessage("u1");
		assertEquals(0, helper.countNotReaded("u1"));
		// closeMessage changed only u1's rows.
		assertEquals(1, helper.countNotReaded("u2"));
	}
}
