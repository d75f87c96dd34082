/*
 * Builds the health-file home screen: the user's portrait and call name, and four tappable rows
 * backed by healthFileTypes. initView creates the four types in a fixed order and binds them to
 * the rows. The order is body dimensions with no code, dangers with code 3, illness with code 2,
 * and current symptoms with code 1. It then requests /app/mydoc.json with a
 * MyDocHealthFileCallback for this activity. A tap on the first row always opens
 * BodyDimensDetailActivity. The other three rows open UnusualListActivity with their type, but
 * only when its count is positive.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mydoc.HealthFileType;
import com.fenroria.kangjian.common.manager.ApiRequest;
import com.fenroria.kangjian.common.manager.UserManager;
import com.fenroria.kangjian.common.util.ToastUtil;
import com.fenroria.kangjian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyDocMainActivity extends BaseActivity
  implements View.OnClickListener
{
  private LinearLayout bodyDimensItem;
  private LinearLayout dangersItem;
  private LinearLayout fallIllItem;
  private TextView nameText;
  private Bitmap placeholderBitmap = null;
  ImageView photoView;
  private LinearLayout symptomsItem;

  /**
   * Holds exactly four types once initView has run, indexed 0 to 3 in the order they are added.
   * bindItems, openUnusualList and onClick all address them by those indexes, matching rows
   * hf_item1 to hf_item4.
   */
  List<HealthFileType> healthFileTypes = new ArrayList();

  /**
   * Opens the abnormal list for the type at index, or shows a toast meaning "this check item has
   * no abnormal data". For example, count "0" gives the toast, while "3" starts
   * UnusualListActivity with the type as the "type" extra.
   */
  private void openUnusualList(int index)
  {
    HealthFileType type = this.healthFileTypes.get(index);
    // The empty check comes first, so parseInt only sees a non-empty count; a non-numeric count
    // still throws NumberFormatException.
    if ((StringUtil.isEmpty(type.getCount())) || (Integer.parseInt(type.getCount()) <= 0))
    {
      ToastUtil.show(getContext(), "当前检查项没有异常数据");
      return;
    }
    Intent intent = new Intent();
    intent.setClass(getContext(), UnusualListActivity.class);
    intent.putExtra("type", this.healthFileTypes.get(index));
    startActivity(intent);
  }

  /**
   * Fills one row's icon, title and count from the type at index. Row 0 labels the count as
   * abnormal and the others do not, so a count of "5" shows as "异常: 5项" on row 0 and "5项" on the
   * other rows.
   */
  private void bindItem(LinearLayout layout, int index)
  {
    HealthFileType type = this.healthFileTypes.get(index);
    ImageView iconView = (ImageView)layout.findViewById(R.id.item_img1);
    TextView titleView = (TextView)layout.findViewById(R.id.item_txt1);
    TextView countView = (TextView)layout.findViewById(R.id.item_txt2);
    iconView.setImageResource(type.getIcon());
    titleView.setText(type.getName());
    if (index == 0)
    {
      countView.setText("异常: " + StringUtil.trim(type.getCount()) + "项");
      return;
    }
    countView.setText(StringUtil.trim(type.getCount()) + "项");
  }

  /**
   * Binds the four rows to types 0 to 3. It must run after healthFileTypes holds four entries, or
   * get throws IndexOutOfBoundsException.
   */
  final void bindItems()
  {
    bindItem(this.bodyDimensItem, 0);
    bindItem(this.dangersItem, 1);
    bindItem(this.fallIllItem, 2);
    bindItem(this.symptomsItem, 3);
  }

  @Override
  protected final void initView()
  {
    super.initView();
    this.photoView = ((ImageView)findViewById(R.id.img_photo));
    // A bitmap UserManager already holds is shown at once; otherwise the view keeps its layout
    // image, and MyDocImageCallback is the callback passed for the lookup.
    Bitmap userPortrait = UserManager.getUserPortrait(null, new MyDocImageCallback(this));
    if (userPortrait != null)
      this.photoView.setImageBitmap(userPortrait);
    this.nameText = ((TextView)findViewById(R.id.txt_name));
    // The call name is set only when user info exists; otherwise the layout's text stays.
    if (UserManager.getUserInfo() != null)
      this.nameText.setText(UserManager.getUserInfo().getCallName());
    this.bodyDimensItem = ((LinearLayout)findViewById(R.id.hf_item1));
    this.dangersItem = ((LinearLayout)findViewById(R.id.hf_item2));
    this.fallIllItem = ((LinearLayout)findViewById(R.id.hf_item3));
    this.symptomsItem = ((LinearLayout)findViewById(R.id.hf_item4));
    this.bodyDimensItem.setOnClickListener(this);
    this.dangersItem.setOnClickListener(this);
    this.fallIllItem.setOnClickListener(this);
    this.symptomsItem.setOnClickListener(this);
    // Types must be added in row order, because every later lookup is by index.
    HealthFileType bodyDimensType = new HealthFileType();
    bodyDimensType.setName(getString(R.string.body_dimens));
    bodyDimensType.setIcon(R.drawable.jkda_icon);
    this.healthFileTypes.add(bodyDimensType);
    HealthFileType dangersType = new HealthFileType();
    dangersType.setName(getString(R.string.dangers));
    dangersType.setIcon(R.drawable.jkda_icon_2);
    dangersType.setCode("3");
    this.healthFileTypes.add(dangersType);
    HealthFileType fallIllType = new HealthFileType();
    fallIllType.setName(getString(R.string.fallill));
    fallIllType.setIcon(R.drawable.jkda_icon_3);
    fallIllType.setCode("2");
    this.healthFileTypes.add(fallIllType);
    HealthFileType symptomsType = new HealthFileType();
    symptomsType.setName(getString(R.string.current_symptoms));
    symptomsType.setIcon(R.drawable.jkda_icon_4);
    symptomsType.setCode("1");
    this.healthFileTypes.add(symptomsType);
    // Binds the rows before the request is sent, so they show the names and icons with whatever
    // counts the types hold at this point.
    bindItems();
    // Query parameters: business code 0002, the user's token and the client id.
    HashMap params = new HashMap();
    params.put("_BIZCODE", "0002");
    UserManager tokenManager = UserManager.INSTANCE;
    params.put("_TOKEN", UserManager.getToken());
    UserManager clientManager = UserManager.INSTANCE;
    params.put("clientId", UserManager.getClientId());
    ApiRequest.requestWithQuery("/app/mydoc.json", params, new MyDocHealthFileCallback(this, getContext()));
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // Views other than the four rows are ignored.
    default:
      return;
    case R.id.hf_item1:
      Intent intent = new Intent();
      intent.setClass(getContext(), BodyDimensDetailActivity.class);
      startActivity(intent);
      return;
    case R.id.hf_item2:
      openUnusualList(1);
      return;
    case R.id.hf_item3:
      openUnusualList(2);
      return;
    case R.id.hf_item4:
    }
    // Only hf_item4 reaches this line: it falls out of the switch, while every other case returns
    // first.
    openUnusualList(3);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.health_target_main);
    initView();
  }
}
