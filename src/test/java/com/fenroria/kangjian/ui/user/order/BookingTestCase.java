package com.fenroria.kangjian.ui.user.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import com.fenroria.kangjian.AppTestCase;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.adapter.ExclusionExpandableAdapter;
import com.fenroria.kangjian.bean.dictionary.Dictionaries;
import com.fenroria.kangjian.bean.packages.HealthExamItemExclusion;
import com.fenroria.kangjian.bean.packages.HealthExamItemGroupByParent;
import com.fenroria.kangjian.bean.packages.KnowledgeHealthExamItem;
import com.fenroria.kangjian.common.manager.ItemKnowledgeManager;
import com.fenroria.kangjian.ui.mec.HealthExamItemGroupDescActivity;
import com.fenroria.kangjian.ui.mec.HealthExamItemsActivity;
import com.fenroria.kangjian.view.InfoTemplateView;
import com.fenroria.kangjian.widget.calendar.picker.CalendarDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The booking screens' common steps, as a user takes them. */
abstract class BookingTestCase extends AppTestCase {

	@Before
	public void loginWithTheDictionary() throws Exception {
		loginAs("u1");
		Dictionaries.INSTANCE.loadDictionary(RuntimeEnvironment.getApplication());
		waitUntil(() -> Dictionaries.INSTANCE.getDictionary("payment_type") != null);
	}

	/** The screen that activity started, checked to be of the given class. */
	static Intent started(Activity activity, Class<?> screen) throws Exception {
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The screen that activity started for a result, taken off its list of started screens too. */
	static ShadowActivity.IntentForResult forResult(Activity activity) {
		shadowOf(activity).getNextStartedActivity();
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Fills the person's form of the booking (the user's own name, sex and phone are there already) and submits it. */
	static OrderCollectUserinfoActivity collect(OrderCollectUserinfoActivity form, String idCard) {
		((EditText) form.findViewById(R.id.edt_user_idcard)).setText(idCard);
		((EditText) form.findViewById(R.id.edt_user_age)).setText("36");
		((RadioGroup) ((ViewGroup) form.findViewById(R.id.rg_user_marriage)).getChildAt(0)).getChildAt(1).performClick();
		form.findViewById(R.id.btn_right).performClick();
		return form;
	}

	/** Opens the calendar of bookable days and picks the first one. */
	static String pickDate(Activity order) throws Exception {
		order.findViewById(R.id.txt_date).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CalendarDialog && ShadowDialog.getLatestDialog().isShowing());
		CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
		GridView days = (GridView) ((ViewFlipper) calendar.findViewById(R.id.flipper)).getCurrentView();
		for (int i = 0; i < days.getAdapter().getCount(); i++) {
			View day = days.getAdapter().getView(i, null, days);
			if ("1".equals(day.getTag())) {
				days.performItemClick(day, i, i);
				break;
			}
		}
		return ((EditText) order.findViewById(R.id.txt_date)).getText().toString();
	}

	/** Adds an item by its group: the "add" action, the groups tab, the group, the item's box, then both confirms. */
	static void addItem(Activity host, String group, String item) throws Exception {
		((InfoTemplateView) host.findViewById(R.id.item_list_layout)).getActionView().performClick();
		ShadowActivity.IntentForResult toItems = forResult(host);
		HealthExamItemsActivity items = Robolectric.buildActivity(HealthExamItemsActivity.class, toItems.intent).setup().get();
		((RadioButton) ((RadioGroup) items.findViewById(R.id.tabs_nav)).getChildAt(3)).performClick();
		shadowOf(items.getMainLooper()).idle();
		GridView groups = (GridView) items.findViewById(R.id.gv_check_items);
		for (int i = 0; i < groups.getAdapter().getCount(); i++) {
			if (group.equals(((HealthExamItemGroupByParent) groups.getAdapter().getItem(i)).getName())) groups.performItemClick(null, i, i);
		}
		ShadowActivity.IntentForResult toGroup = forResult(items);
		HealthExamItemGroupDescActivity desc = Robolectric.buildActivity(HealthExamItemGroupDescActivity.class, toGroup.intent).setup().get();
		toggle(desc, item);
		desc.findViewById(R.id.btn_submit).performClick();
		shadowOf(items).receiveResult(toGroup.intent, Activity.RESULT_OK, new Intent());
		items.findViewById(R.id.btn_submit).performClick();
		shadowOf(host).receiveResult(toItems.intent, Activity.RESULT_OK, shadowOf(items).getResultIntent());
		shadowOf(host.getMainLooper()).idle();
	}

	/** Ticks an item's box in a group's screen, whether it stands alone or in a set of exclusive items. */
	static void toggle(HealthExamItemGroupDescActivity desc, String item) {
		ExpandableListView list = (ExpandableListView) desc.findViewById(R.id.info_list);
		ExclusionExpandableAdapter adapter = (ExclusionExpandableAdapter) list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			String single = ((HealthExamItemExclusion) adapter.getGroup(g)).getProjectIndex();
			if (single != null && item.equals(ItemKnowledgeManager.getProject(Integer.parseInt(single)).getItem())) {
				adapter.getGroupView(g, true, null, list).findViewById(R.id.item_checkimg).performClick();
			}
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				if (item.equals(ItemKnowledgeManager.getProject((Integer) adapter.getChild(g, c)).getItem())) {
					adapter.getChildView(g, c, false, null, list).findViewById(R.id.item_checkbox).performClick();
				}
			}
		}
	}

	/** An item of the centre's list the screens loaded, by its name. */
	static KnowledgeHealthExamItem project(String name) {
		for (KnowledgeHealthExamItem item : ItemKnowledgeManager.getCenterAllItems(null).getProjectList()) {
			if (name.equals(item.getItem())) return item;
		}
		throw new AssertionError(name);
	}

	/** The order the stand-in now holds, newest last. */
	static JsonObject lastOrder() {
		return server.list("orders").get(server.list("orders").size() - 1).getAsJsonObject();
	}
}
