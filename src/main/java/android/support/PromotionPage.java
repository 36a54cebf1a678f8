/*
 * Builds the view for one pager page. It inflates the page layout, finds its GridView, and clears
 * the selection highlight with a transparent selector. It then attaches a PromotionGridAdapter
 * that shows this page's slice of the shared app list, chosen by pageIndex.
 */
package android.support;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.qualalor.crosspromotion.R;

import java.util.ArrayList;

/**
 * UI相关，用于展示某一页推广列表的容器.<br>
 *
 */
public final class PromotionPage {

	//------------------------------------------------------------------------------------------------------------------
	/** 显示内容View,仅在初始化时赋值 */
	public View view = null;
	/** 网格视图控件 */
	public GridView grid = null;
	/** 页码数 */
	public int pageIndex = 0;
	/** 应用列表 */
	public ArrayList apps;

	//------------------------------------------------------------------------------------------------------------------
	public PromotionPage(Activity act, int pageIndex, ArrayList apps) {
		this.pageIndex = pageIndex;
		// All pages share the same list reference, so each page's adapter reads the list's current
		// contents.
		this.apps = apps;
		view = LayoutInflater.from(act).inflate(R.layout.cross_promotion_view_page, null);
		grid = view.findViewById(R.id.gridView);
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid.setAdapter(new PromotionGridAdapter(this, act));
	}

}
