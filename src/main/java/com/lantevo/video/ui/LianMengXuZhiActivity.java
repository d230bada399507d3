/*
 * Shows a fixed notice page split into four sections. initView binds four LinearLayout containers
 * and fills four string lists with hard-coded paragraphs. initNet then inflates one text row per
 * string and appends it to its paired container: introTexts to llTop, platformTexts to llTop1,
 * merchantTexts to llTop2 and userTexts to llTop3. initNet reads both the lists and the container
 * fields, so initView must run first. Nothing clears the containers, so a second initNet call
 * would append a second copy of every row.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantevo.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  商家优惠联盟须知
 */
public class LianMengXuZhiActivity extends AppActivity {

	/**
	 * Each list is filled once in initView, and each entry becomes one row, so list order is
	 * on-screen order.
	 */
	private List<String> introTexts = new ArrayList<>();
	private LinearLayout llTop;
	private List<String> platformTexts = new ArrayList<>();
	private LinearLayout llTop1;
	private List<String> merchantTexts = new ArrayList<>();
	private LinearLayout llTop2;
	private List<String> userTexts = new ArrayList<>();
	private LinearLayout llTop3;

	@Override
	protected void initTitle(DefTitleBar titleBar) {
		titleBar.setTitle("商家优惠联盟须知");
	}

	@Override
	protected Object getContentLayout() {
		return R.layout.activity_lian_meng_xu_zhi;
	}

	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		llTop = findViewById(R.id.ll_top);
		llTop1 = findViewById(R.id.ll_top1);
		llTop2 = findViewById(R.id.ll_top2);
		llTop3 = findViewById(R.id.ll_top3);

		// The six leading spaces in each entry act as a first-line paragraph indent in the
		// rendered row.
		introTexts.add("      小安检商家优惠联盟欢迎您！");
		introTexts.add("      《小安检商家优惠联盟须知》（下简称《须知》）是用户、消费者、加盟商家及本平台的关联信息规则，将会帮助您了解彼此的权利及义务。");
		introTexts.add("      本系统是基于诚信守法原则，彼此提供优惠便利、共享资源的平台，如免费提供加盟商家的信息、优惠折扣、消防安全检查服务等。用户可凭自己意愿选择是否参与，若对《须知》的内容有疑义，欢迎来电咨询，平台将为您提供相应的说明及服务！");
		introTexts.add("      若用户未满18周岁，请在家长及其他法定监护人的陪护下阅读本联盟须知，并依据自身意愿选择参与，本平台不收取任何商业加盟费用。");

		platformTexts.add("      只要下载了“小安检”APP的用户都可以享受“商家优惠联盟”的优惠服务。用户可以是消费者，也可以是加盟商家。平台遵循服务社会、服务用户的理念，提供给消费者、加盟商家一个相互了解、互惠互利、诚信待人的互联网共享平台。");

		merchantTexts.add("      （1）商家优惠联盟是全国各地的商家自愿参与，相互彼此提供优惠服务的联盟，联盟里的商家为本平台上的广大用户提供优惠的服务，同时自身也将获取其他商家的优惠服务，从而达到提升经营业绩和商业品牌效应的目标。");
		merchantTexts.add("      （2）加盟商家须知");
		merchantTexts.add("      2.1加盟商家须合法经营，且有实体运营的场地。");
		merchantTexts.add("      2.2商家须与本平台签订优惠承诺协议方能够成为加盟商家，协议书约定了双方各自的权利和义务。平台免费为加盟商家提供线上展示专栏。");
		merchantTexts.add("      2.3加盟商家本着诚信守法原则，自愿提供给平台消费者（用户）承诺的折扣及优惠价格，确保其享受商家承诺的优惠服务。");
		merchantTexts.add("      2.4加盟商家如需修改优惠折扣及服务内容，请提前联系平台更改，便于消费者及时知晓，以期避免各类误解及纠纷发生。加盟商家对自己提供的商品和服务自行负责，并对具体的优惠内容享有最终解释权。");
		merchantTexts.add("      2.5平台为确保消费者权益，开通了投诉渠道，设置了投诉电话及投诉拍照上传的模块，消费者须了解加盟商家优惠服务，若发现存有不合理或其他违法违规行为可及时投诉，平台将对其投诉进行核实，将核实情况于一周内反馈给消费者。加盟商家对其商品及服务自行负责，平台不收取用户、消费者任何费用，也不承担任何赔偿及法律责任。");
		merchantTexts.add("      2.6加盟商家如有违规违法经营行为，或被消费者投诉有违反诚信，不履行优惠承诺行为，经平台查证属实的，平台可终止合作协议，取消其加盟商家资格，三年内本平台将不允许其成为加盟商家，但仍保留其用户资格。");
		merchantTexts.add("      2.7加盟商家不得随意终止加盟合作协议，如因其他不可抗拒因素需终止协议时，提前5个工作日向平台提出书面申请，解除加盟协议。");

		userTexts.add("      1、您下载了“小安检”APP后即成为加盟商家联盟的消费者，可自愿参与并享受平台内加盟商家提供的优惠商品及服务。");
		userTexts.add("      2、消费者（用户）可以享受加盟商家的服务信息、使用消防检查工具检查自身场所、学习安全知识等服务。");
		userTexts.add("      3、消费者（用户）有权对平台上的加盟商家进行监督，如发现商家存在违规违法及不诚信的行为，可及时在线投诉，平台将按照商家联盟须知及相关约定，对投诉内容进行相应核实，一周内将核实信息反馈给消费者。");
		// This entry has no leading spaces, so unlike the others it renders without the indent.
		userTexts.add("本平台有权根据法律、法规、政策、客观条件等对《须知》进行修订，并按修订后的须知进行管理。");

	}

	@Override
	public void initNet() {
		super.initNet();

		// Each pass inflates a fresh layout_view_textview with a null parent and then attaches it
		// with addView, because one view can have only one parent and cannot be added twice. For
		// example, introTexts holds 4 entries, so llTop gets 4 rows.
		for (int i = 0; i < introTexts.size(); i++) {
			View  view = View.inflate(this, R.layout.layout_view_textview, null);
			TextView tvText = view.findViewById(R.id.tv_text);
			tvText.setText(introTexts.get(i));
			llTop.addView(view);
		}

		for (int i = 0; i < platformTexts.size(); i++) {
			View  view = View.inflate(this, R.layout.layout_view_textview, null);
			TextView tvText = view.findViewById(R.id.tv_text);
			tvText.setText(platformTexts.get(i));
			llTop1.addView(view);
		}

		// merchantTexts holds 9 entries, and the "（2）" sub-heading line is rendered as an ordinary
		// row like the rest.
		for (int i = 0; i < merchantTexts.size(); i++) {
			View  view = View.inflate(this, R.layout.layout_view_textview, null);
			TextView tvText = view.findViewById(R.id.tv_text);
			tvText.setText(merchantTexts.get(i));
			llTop2.addView(view);
		}

		for (int i = 0; i < userTexts.size(); i++) {
			View  view = View.inflate(this, R.layout.layout_view_textview, null);
			TextView tvText = view.findViewById(R.id.tv_text);
			tvText.setText(userTexts.get(i));
			llTop3.addView(view);
		}
	}
}
