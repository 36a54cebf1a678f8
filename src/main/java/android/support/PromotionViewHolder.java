/*
 * Caches the child views of one grid cell so that PromotionGridAdapter can rebind a recycled cell
 * without looking its views up again. The adapter fills these fields after inflation and stores
 * the holder in the cell's tag.
 */
package android.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * UI相关，用于展示某一页推广列表的某个推广项目的容器.<br>
 *
 */
public final class PromotionViewHolder {

	//------------------------------------------------------------------------------------------------------------------
	/** 图标控件 */
	public ImageView iconView;
	/** 应用名称控件 */
	public TextView nameText;
	/** 未安装的图标 */
	public View downloadView;
	/** 主题应用标识 */
	public View themeView;
	/** 推广热门标识 */
	public View hotView;
	/** 新推广标识 */
	public ImageView newBadge;
	/** 拥有者 */
	public final PromotionGridAdapter adapter;

	//------------------------------------------------------------------------------------------------------------------
	public PromotionViewHolder(PromotionGridAdapter adapter) {
		this.adapter = adapter;
	}

}
