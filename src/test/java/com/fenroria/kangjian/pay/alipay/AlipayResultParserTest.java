/*
 * Checks that AlipayResultParser reads the status code inside the braces after resultStatus, and
 * that Alipay.parsePayResult maps 9000 to success, 8000 to state_tarding, 6001 to cancel, and 4000
 * or a string with no status to state_false.
 */
package com.fenroria.kangjian.pay.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The result string of PayTask.pay, parsed and mapped to a payment state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlipayResultParserTest {

	/**
	 * Builds a pay result in the shape the parser expects. Only the status inside the first braces
	 * varies; memo stays empty and the result body is fixed.
	 */
	private static String result(String status) {
		return "resultStatus={" + status + "};memo={};result={partner=\"2088\"&success=\"true\"}";
	}

	@Test
	public void readsResultStatus() {
		assertEquals("9000", new AlipayResultParser(result("9000")).getResultStatus());
		// The text "null" and a null reference both yield no status.
		assertNull(new AlipayResultParser("null").getResultStatus());
		assertNull(new AlipayResultParser(null).getResultStatus());
	}

	@Test
	public void statusMapsToPaymentState() {
		assertEquals(Alipay.state_success, Alipay.parsePayResult(result("9000")));
		assertEquals(Alipay.state_tarding, Alipay.parsePayResult(result("8000")));
		assertEquals(Alipay.state_cancel, Alipay.parsePayResult(result("6001")));
		assertEquals(Alipay.state_false, Alipay.parsePayResult(result("4000")));
		// A string without a resultStatus field falls to state_false, the same as the unrecognised
		// code 4000.
		assertEquals(Alipay.state_false, Alipay.parsePayResult("null"));
	}
}
