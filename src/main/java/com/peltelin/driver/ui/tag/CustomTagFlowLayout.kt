/*
 * Installs a fixed adapter on the base tag flow layout during construction, so each item view it
 * creates is a TagView and each Tag is bound into it.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.tools.widgets.tag.TagFlowLayout
import model.Tag

class CustomTagFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):TagFlowLayout(context, attrs, defStyleAttr){
    init {
        adapter = object:Adapter{
            override fun createView(parent: ViewGroup): View {
                return TagView(parent.context)
            }

            // Item views that are not TagView are left unbound.
            override fun bindView(itemView: View, tag: Tag) {
                if(itemView is TagView){
                    itemView.bind(tag)
                }
            }

        }
    }
}
