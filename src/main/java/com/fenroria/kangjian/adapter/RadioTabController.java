/*
 * Drives tab switching. Each radio button's tag holds its index, and clicking one unchecks all
 * buttons, checks it, and replaces the container's fragment with the fragment at that index. Tab 1
 * needs a logged-in user; otherwise the button stays unchecked and an intent to MainActivity
 * carrying index 1 goes to UserManager.doBusness. The constructor simulates a click on the start
 * tab, so the first fragment is shown through the same path.
 */
package com.fenroria.kangjian.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.ui.MainActivity;
import com.fenroria.kangjian.view.MyRadioButton;

import java.util.List;

public final class RadioTabController implements View.OnClickListener {  
  private Context context;
  private FragmentManager fragmentManager;
  private List<MyRadioButton> radioButtons;
  private List<Fragment> fragments;
  private int containerId;  
  private int selectedIndex = 0;

  public RadioTabController(Context context, FragmentManager fm, 
        List<MyRadioButton> rbs ,List<Fragment> fs, int selectedIndex){  
    fragmentManager = fm;  
    radioButtons = rbs;
    fragments = fs;
    containerId = R.id.mframelayout;
    this.context = context;
    
    // Wraps the start index into range; for example, 7 with 5 fragments gives 2. An empty fragment
    // list throws ArithmeticException here.
    selectedIndex = selectedIndex % fs.size(); // in case index >= fs.size()
      
    this.selectedIndex = selectedIndex;
    
    for(int i=0;i<rbs.size();i++){   
      MyRadioButton r = rbs.get(i);   
      r.setOnClickListener(this);   
      r.setTag(i);
    }   
    rbs.get(selectedIndex).performClick(); //模拟初始点击 
  }   

  private void uncheckAll(){         
      for(int i=0;i<radioButtons.size();i++){   
          radioButtons.get(i).setChecked(false);   
      }         
  }   
  private void showFragment(int index){           
      Fragment fr = fragments.get(index);   
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();   
          fragmentTransaction.replace(containerId, fr);  
          selectedIndex = index;        
          fragmentTransaction.commit();   
  }   

  /**
   * An index past the end of the button list shows the fragment directly, with no button checked.
   */
  public final void select(int index) {
    if(index < radioButtons.size())
      radioButtons.get(index).performClick();
    else
      showFragment(index);
  }
  
  @Override
  public final void onClick(View v) { 
    MyRadioButton r = (MyRadioButton)v;
    int index = (Integer)r.getTag();
    if(index==1 && !UserManager.isLogin()){
      r.setChecked(false);
      Intent in = new Intent(context,MainActivity.class);
      in.putExtra("index", 1);
      UserManager.doBusness(context, in);
    }else{
    // The button and fragment lists must line up by position, since one tag indexes both.
    int orgIndex = (Integer)r.getTag();
    uncheckAll();   
    radioButtons.get(orgIndex).setChecked(true);  
    showFragment(orgIndex);
    }
  }   
  
}
