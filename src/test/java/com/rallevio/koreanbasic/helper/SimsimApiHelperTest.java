/*
 * Points SimsimApiHelper.key2 at a local ChatServer on a free port; getResponse must fill all four
 * reply fields and give null for empty text or a stopped server.
 */
package com.rallevio.koreanbasic.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rallevio.koreanbasic.vo.SimsimVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import chat.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class SimsimApiHelperTest {

	@Test
	public void aQuestionGetsTheServicesReply() throws Exception {
		ChatServer server = new ChatServer(0);
		try {
			SimsimApiHelper.key2 = "http://localhost:" + server.getPort() + "/request?lc=ko&text=";
			// The & must reach the server encoded, or its split on & would cut the text to 안녕.
			SimsimVo vo = SimsimApiHelper.getResponse("안녕 & 반가워");
			assertEquals("You said: 안녕 & 반가워", vo.response);
			assertEquals("100", vo.result);
			assertEquals("OK.", vo.msg);
			assertEquals("1", vo.id);

			assertNull(SimsimApiHelper.getResponse(""));
		} finally {
			server.stop();
		}
		assertNull(SimsimApiHelper.getResponse("hello"));
	}
}
