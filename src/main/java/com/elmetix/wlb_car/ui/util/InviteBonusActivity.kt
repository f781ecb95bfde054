/*
 * Shows an invite web page for the code passed in the intent and lets that page start a native
 * share. onCreate sets up the toolbar and calls load, which builds an AgentWeb view inside the
 * layout's LinearLayout. load also exposes an AndroidInterface object to the page's JavaScript
 * under the name line. When the page calls invite with a JSON string, the entity is parsed and
 * shareInviteBonusEntity opens a share board on the main thread. Picking a platform there sends a
 * web link built from that entity.
 */
package com.elmetix.wlb_car.ui.util

import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.moudle.InviteBonusEntity
import com.elmetix.wlb_car.ui.BaseRxDetailActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class InviteBonusActivity : BaseRxDetailActivity() {
    private lateinit var mAgentWeb: AgentWeb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val title:TextView = findViewById(R.id.toolbar_title);
        title.text="邀请好友";
        findViewById<RelativeLayout>(R.id.toolbar_back).setOnClickListener {
            finish();
        }
        load()
    }

    fun load() {
        // The extra "code" becomes the last path segment of the invite URL; if the extra is
        // absent, the string template writes the text null into the path.
        var invite =intent.getStringExtra("code");
        var url = "https://a.example/api/web/userInvite/$invite"
        val sb = StringBuffer(url)
        val mContext: Activity = this
        //使用默认进度条
        mAgentWeb = AgentWeb.with(mContext)//传入Activity or Fragment
                .setAgentWebParent(findViewById<LinearLayout>(R.id.webbiew_linear), LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorPrimary), 2)// 使用默认进度条
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(sb.toString())

        //将JavascriptInterfac注入
        mAgentWeb.jsInterfaceHolder.addJavaObject("line", AndroidInterface(mAgentWeb, mContext))
    }

    inner class AndroidInterface(private val agent: AgentWeb, private val context: Activity) {

        /**
         * Only methods carrying this annotation can be called from page JavaScript; objectStr must
         * be JSON whose fields match InviteBonusEntity.
         */
        @JavascriptInterface
        fun invite(objectStr: String) {
            val gson = Gson()
            val entity = gson.fromJson(objectStr, InviteBonusEntity::class.java)
            // Called on the WebView's bridge thread; the share board is UI, so it opens on the main thread.
            runOnUiThread { shareInviteBonusEntity(entity) }
        }
    }

    fun shareInviteBonusEntity(entity: InviteBonusEntity) {
        val shareTitle = entity.shareTitle
        val shareDescription = entity.shareDescription
        val sb = StringBuffer(entity.shareUrl)
        val web = UMWeb(sb.toString())
        web.title = shareTitle//标题
        web.description = shareDescription
        val umImage = UMImage(this, entity.shareImage)
        web.setThumb(umImage) //缩略图
        // Opens a board with four share targets; tapping one starts a second ShareAction that
        // shares the UMWeb link with the entity's title, description and thumbnail image.
        ShareAction(this@InviteBonusActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback { snsPlatform, share_media ->
                    ShareAction(this@InviteBonusActivity).setPlatform(share_media).withMedia(web).share()
                }.open()
    }


}
