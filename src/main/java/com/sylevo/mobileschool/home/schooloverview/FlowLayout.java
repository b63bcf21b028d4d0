/*
 * Arranges child views left to right and wraps them into new rows whenever the next child,
 * counting its left and right margins, would pass the available width. onMeasure measures every
 * child and adds up row heights, where each row is as tall as its tallest child including vertical
 * margins, and it also tracks the widest row. It reports that content size unless the parent gives
 * an exact size. onLayout repeats the same wrapping on the measured sizes, stores each row's views
 * and height in lineViews and lineHeights, and then places the rows from top to bottom. All layout
 * params are created as MarginLayoutParams, so the margin casts in both passes succeed.
 */
package com.sylevo.mobileschool.home.schooloverview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.mobileschool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签布局
 */
public class FlowLayout extends ViewGroup {
	/**
	 * 最大显示行数，默认为-1
	 */
	private int maxLines;
	/**
	 * 按行保存的子View集合
	 */
	private List<List<View>> lineViews = new ArrayList<List<View>>();
    /**
     * Runs parallel to lineViews: index i holds the height of row i. Both lists are rebuilt on
     * every onLayout call.
     */
    private List<Integer> lineHeights=new ArrayList<Integer>();

	
	/**
	 * Only the three-argument constructor reads max_lines, so this path leaves maxLines at its
	 * field default.
	 */
	public FlowLayout(Context context, AttributeSet attrs) {
		
		super(context, attrs);
	}
	
	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
		// max_lines is read as the line limit; -1 is kept when the attribute is absent.
		maxLines = a.getInt(R.styleable.TagFlowLayout_max_lines,-1); 
		// A TypedArray must be recycled once it has been read, and must not be used after this
		// call.
		a.recycle();
	}
	
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children added without params get margin-aware params, so the MarginLayoutParams casts
		// in onMeasure and onLayout hold.
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other class are wrapped as MarginLayoutParams, with margins starting at
		// zero.
		return new MarginLayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Used for children inflated from XML, so their layout_margin attributes are read into the
		// params.
		return new MarginLayoutParams(getContext(), attrs);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//设置子控件布局
		lineViews.clear();
        // onLayout can run many times, and without clearing, rows from earlier passes would pile
        // up.
        lineHeights.clear();

		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;

		List<View> lineViewList = new ArrayList<View>();
		
		int cCount = getChildCount();
		
		// Example with width 300 and child footprints of 120, 120 and 100 (margins included): 120
		// and 240 fit, but 240+100 is more than 300, so the third child starts row 2. A child
		// wider than the whole width that arrives on an empty row first stores an empty row of
		// height 0.
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);

			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();

			                              		              
         //如果需要换行
         if(cWidth+lp.leftMargin+lp.rightMargin+lineWidth>width){
             //保存当前行的高度和views
             lineHeights.add(lineHeight);
             lineViews.add(lineViewList);
             //重置我们的行宽和行高

             //换行
             lineViewList = new ArrayList<View>();

             lineWidth = 0;
             lineHeight = 0;


         }
         // Row height is the largest child height plus its top and bottom margins. Children of 40
         // and 60 give a row 60 tall.
         lineHeight=Math.max(lineHeight,cHeight+lp.topMargin+lp.bottomMargin);
         lineWidth+=cWidth+lp.leftMargin+lp.rightMargin;
         lineViewList.add(child);

		}
		//处理最后一行
		lineHeights.add(lineHeight);
        // The loop only stores a row when it wraps, so the last row is added here. With no
        // children this adds one empty row of height 0.
        lineViews.add(lineViewList);
        
     	//开始布局
        int left = 0;
        int top = 0;
        //行数
        int lineNums = lineViews.size();
		// left goes back to 0 at the start of each row and top grows by each row's height, so
		// children sit top-aligned in their row, offset only by their own top margin.
		for (int i = 0; i < lineNums; i++) {
			//当前行的views和高度
			lineViewList = lineViews.get(i);
			lineHeight = lineHeights.get(i);
			//遍历当前行所有的view
			for (int j = 0; j < lineViewList.size(); j++) {
				View child = lineViewList.get(j);
				// Skipped children do not move left, but they were still counted when rows were
				// built above.
				if (child.getVisibility() == View.GONE)// 如果该view不显示直接下一个
					continue;
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				// The child's box starts after its left and top margins, and its right and bottom
				// edges come from its measured size.
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc +child.getMeasuredHeight();
				child.layout(lc, tc, rc, bc);
				// Moves past the child's whole horizontal footprint, so the next child's left
				// margin begins after this child's right margin.
				left+=child.getMeasuredWidth()+lp.rightMargin+lp.leftMargin;
				
			}
			top += lineHeight;
			left=0;

		}

       
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This sets a temporary size, which setMeasuredDimension at the end replaces.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		
		//子view的数量
		int cCount = getChildCount();
		
		//保存当前行的总宽度
		int lineWidth = 0;
		//所有行中最大的总宽度
		int tLineWidth = 0;
		//所有行的总高度
		int tLineHeight = 0;
		//当前行中子view的最大高度
		int lineMaxHeight = 0;
		// Uses the same wrapping rule as onLayout, but with the width from the spec. Example with
		// sizeWidth 300, footprints 120, 120 and 100, and heights 40, 60 and 50: after two
		// children lineWidth is 240 and lineMaxHeight is 60. The third wraps, giving tLineHeight
		// 60, tLineWidth 240 and a new row of 100 by 50. The final-row step then makes tLineHeight
		// 110.
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			// 测量子View的宽和高
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			//得到child的width
			int cWidth = child.getMeasuredWidth() +lp.leftMargin+ lp.rightMargin;
			//得到child的height
			int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			//如果当前行宽度大于可用宽度，进行换行
			if(lineWidth+cWidth>sizeWidth){
				//每进行一行换行，所有行的高度就要加上当前行的最高尺寸
				tLineHeight += lineMaxHeight;
				// The child that caused the wrap opens the new row, so its size becomes the row's
				// starting width and height.
				lineMaxHeight = cHeight;
				//所有行的最大宽度
				tLineWidth = Math.max(tLineWidth,lineWidth);
				//换行时重置
				lineWidth = cWidth;
			}else{//不换行
				lineMaxHeight = Math.max(lineMaxHeight,cHeight);
				lineWidth += cWidth;
			}
			//处理最后一行
			if(i==cCount-1){
				// The last child closes the last row. With zero children this never runs, so both
				// totals stay 0.
				tLineHeight += lineMaxHeight;
				tLineWidth = Math.max(tLineWidth,lineWidth);
			}
		}
		
		// EXACTLY uses the parent's size. AT_MOST and UNSPECIFIED report the wrapped content size.
		int measuredWidth = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : tLineWidth;
		int measuredHeight = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : tLineHeight;
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
