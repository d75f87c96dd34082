/* Part of the backend stand-in (see BackendServer): the calls of orders: the list, one order, payment, refund, cancel. */
package backend;

final class OrderCalls {
	private OrderCalls() {
	}

	static void register(final BackendServer s) {
	}
}
