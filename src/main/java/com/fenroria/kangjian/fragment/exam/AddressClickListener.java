/*
 * Opens a details screen for the centre shown in ExamIntroFragment, reading the fragment's center
 * field when the row is tapped. If it is null, a toast reports bad centre info; otherwise the
 * centre's name, coordinates, address, phones and service time go as extras to
 * ScheduleThingsFlow1Activity.
 */
package com.fenroria.kangjian.fragment.exam;

import android.content.Intent;
import android.view.View;

import com.fenroria.kangjian.common.util.ToastUtil2;
import com.fenroria.kangjian.ui.schedule.flow.ScheduleThingsFlow1Activity;

final class AddressClickListener implements View.OnClickListener {

    final ExamIntroFragment fragment;

    AddressClickListener(ExamIntroFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	// center is read at click time, so it holds whatever onActivityCreated copied from AppCache,
	// which can be null.
	if (fragment.center == null) {
	    ToastUtil2.show("中心信息错误");
	}
	else {
	    Intent intent = new Intent(fragment.getActivity(), ScheduleThingsFlow1Activity.class);
	    // Extra keys are plain strings, so a rename here must be matched wherever these extras are
	    // read.
	    intent.putExtra("title", fragment.center.getName());
	    intent.putExtra("lat", fragment.center.getLatitude());
	    intent.putExtra("lon", fragment.center.getLongitude());
	    intent.putExtra("address", fragment.center.getAddress());
	    intent.putExtra("appoint", fragment.center.getAppointmentTelephone());
	    intent.putExtra("counsel", fragment.center.getConsultPhone());
	    intent.putExtra("server", fragment.center.getServiceTime());
	    fragment.startActivity(intent);
	}
    }
}
