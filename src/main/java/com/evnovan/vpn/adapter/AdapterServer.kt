/*
 * Binds each server entry to a list row: loads its flag image cropped to a circle, highlights the
 * row matching the stored selection, and shows a badge for premium entries. Tapping a row either
 * stores the entry and closes the hosting screen with RESULT_OK, or, for a premium entry while VIP
 * is off, opens the premium screen instead.
 */
package com.evnovan.vpn.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evnovan.vpn.R
import com.evnovan.vpn.activity.ActivityPremium
import com.evnovan.vpn.base.BaseRVAdapter
import com.evnovan.vpn.base.BaseViewHolder
import com.evnovan.vpn.databinding.ItemServerBinding
import com.evnovan.vpn.model.ItemServer
import com.evnovan.vpn.utils.Constants
import com.evnovan.vpn.utils.PrefsUtils
import spencerstudios.com.bungeelib.Bungee

class AdapterServer : BaseRVAdapter<ItemServer.ItemServerItem, ItemServerBinding>() {

    override fun viewHolder(parent: ViewGroup): BaseViewHolder<ItemServerBinding> {
        return BaseViewHolder(ItemServerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(binding: ItemServerBinding, item: ItemServer.ItemServerItem, position: Int) {
        Glide.with(context).asBitmap().load(item.flag).apply(RequestOptions.circleCropTransform())
            .into(binding.flag)
        // The background is set only when a stored selection exists; otherwise the row keeps
        // whatever background it already has.
        if (PrefsUtils.containServers()) {
            // Uses equals, so which row is highlighted depends on how ItemServerItem defines
            // equality.
            if (item == PrefsUtils.getServers()) {
                binding.backgroundLayout.setBackgroundResource(R.drawable.background_server_on)
            } else {
                binding.backgroundLayout.setBackgroundResource(R.drawable.background_server)
            }
        }

        // Only the exact string "premium" shows the badge; any other type value hides it.
        binding.premium.visibility = if (item.type.equals("premium")) View.VISIBLE
        else View.GONE

        binding.name.text = item.name

        binding.root.setOnClickListener {
            if (item.type.equals("premium")) {
                // IS_VIP is read when the row is tapped, not when it is bound.
                if (Constants.IS_VIP) {
                    // Casting assumes the adapter's context is an Activity; the result is set
                    // before finish so the caller receives RESULT_OK.
                    PrefsUtils.saveServers(item)
                    (context as Activity).setResult(Activity.RESULT_OK)
                    (context as Activity).finish()
                    Bungee.slideRight(context)
                } else {
                    // The premium screen opens on top of this one, which stays open with no result
                    // set.
                    context.startActivity(Intent(context, ActivityPremium::class.java))
                    Bungee.slideRight(context)
                }
            } else {
                PrefsUtils.saveServers(item)
                (context as Activity).setResult(Activity.RESULT_OK)
                (context as Activity).finish()
                Bungee.slideRight(context)
            }
        }
    }

}
