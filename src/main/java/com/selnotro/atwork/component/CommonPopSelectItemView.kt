/*
 * Shows one row of a selection popup, made of a text label and a tick icon taken from the inflated
 * layout. setContent fills the label, and select or deselect restyle the row. Both constructors
 * inflate the layout into this LinearLayout, so the two views exist before any other method runs.
 */
package com.selnotro.atwork.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.velbevan.newland.workplus.R

class CommonPopSelectItemView : LinearLayout{
    lateinit var tvItemContent: TextView
    lateinit var ivTick : ImageView

    constructor(context : Context) : super(context){
        initViews()
    }

    constructor(context : Context , attrs : AttributeSet) : super(context,attrs){
        initViews()
    }

    private fun initViews(){
        val v = LayoutInflater.from(context).inflate(R.layout.item_common_pop_select,this)
        tvItemContent = v.findViewById<TextView>(R.id.tv_item_content)!!
        ivTick = v.findViewById<ImageView>(R.id.iv_tick)!!
    }

    fun select(){
        tvItemContent.setTextColor(ContextCompat.getColor(context,R.color.common_blue_bg))
        ivTick.setImageResource(R.mipmap.icon_common_tick)
        ivTick.visibility = View.VISIBLE
    }

    fun deselect(){
        tvItemContent.setTextColor(ContextCompat.getColor(context,R.color.common_text_color))
        // INVISIBLE rather than GONE keeps the tick's space, so the row's layout does not shift
        // when the selection changes.
        ivTick.visibility = View.INVISIBLE
    }

    fun setContent(content : String){
        tvItemContent.text = content
    }
}
