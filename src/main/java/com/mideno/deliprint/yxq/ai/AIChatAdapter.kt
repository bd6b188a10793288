/*
 * Shows an AI chat as a RecyclerView list of text, system-warning and AI-image rows, and saves
 * generated images on the device. getItemViewType returns the position, so onCreateViewHolder
 * reads the ChatObject at that position to choose a left, right or centred container and an inner
 * message layout. It stores the inner binding in the container's tag, and convert later casts that
 * tag back to fill in the content. downloadImage fetches the URLs of an idle AI-image message,
 * copies each file into app storage, writes the path or an error marker into the message's
 * extContent through LocalChatHelper, and then refreshes the row. Clicks on re-generate are
 * forwarded to the callback set with setReGenCallBack.
 */
package com.mideno.deliprint.yxq.ai

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseViewHolder
import com.mideno.deliprint.yxq.R
import com.mideno.deliprint.yxq.ai.enums.AIImageStatusEnum
import com.mideno.deliprint.yxq.ai.enums.DirectionTypeEnum
import com.mideno.deliprint.yxq.ai.enums.MessageTypeEnum
import com.mideno.deliprint.yxq.ai.enums.SystemWarningTypeEnum
import com.mideno.deliprint.yxq.ai.models.AIImageExt
import com.mideno.deliprint.yxq.ai.models.ChatObject
import com.mideno.deliprint.yxq.base.YCallBack
import com.mideno.deliprint.yxq.base.YXQBaseQuickAdapter
import com.mideno.deliprint.yxq.databinding.ItemAiChatAiImageMessageBinding
import com.mideno.deliprint.yxq.databinding.ItemAiChatSystemWarningMessageBinding
import com.mideno.deliprint.yxq.databinding.ItemAiChatTextMessageBinding
import com.mideno.deliprint.yxq.utils.ColorFulDrawable
import com.mideno.deliprint.yxq.utils.ToastUtil
import java.io.File

class AIChatAdapter(private val context: Context, private val localChatHelper: LocalChatHelper) :
    YXQBaseQuickAdapter<ChatObject, BaseViewHolder>(R.layout.item_ai_chat) {

    companion object {
        /**
         * This path is relative to context.filesDir, and images are saved inside it as <chat
         * id>-<url index>.png; for example, chat 7's second image becomes ai/chat/images/7-1.png.
         */
        val imageDir = "ai" + File.separator + "chat" + File.separator + "images"
    }

    /**
     * Null until setReGenCallBack is called, so re-generate clicks before that do nothing.
     */
    private var reGenCallback: YCallBack<String>? = null

    /**
     * Only AI_IMAGE messages whose status is IDLE are handled. Each URL starts its own Glide
     * download, and its index i is both the file-name suffix and the filePaths key, so with two
     * URLs the keys "0" and "1" are filled separately as each load finishes.
     */
    fun downloadImage(context: Context, item: ChatObject, localChatHelper: LocalChatHelper) {
        if (item.messageType == MessageTypeEnum.AI_IMAGE.value) {
            val imageExt = JSON.parseObject(item.extContent, AIImageExt::class.java)
            if (imageExt.status == AIImageStatusEnum.IDLE.status) {
                imageExt.urls.forEachIndexed { i, url ->
                    val file = File(
                        context.filesDir,
                        imageDir + File.separator + item.id + "-" + i + ".png"
                    )
                    Glide.with(context)
                        .asFile()
                        .load(url)
                        .into(object : CustomTarget<File>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // The chat is read again from storage instead of using item, so a
                                // result the other URL's callback has already written is kept
                                // rather than overwritten by the old extContent.
                                val chat = localChatHelper.getChatById(item.id)
                                val imageExt = JSON.parseObject(chat.extContent, AIImageExt::class.java)
                                imageExt.status = AIImageStatusEnum.FINISHED.status
                                // The marker "error" is a non-empty path, so convert does not show
                                // the loading animation for it; it shows the error view when no
                                // file exists at that path.
                                imageExt.filePaths[i.toString()] = "error"
                                chat.extContent = JSON.toJSONString(imageExt)
                                localChatHelper.updateChat(chat)
                                // The row refreshed is chat.id - 1, which assumes a chat's id is
                                // one more than its adapter position.
                                notifyItemChanged(chat.id - 1)
                            }

                            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                val chat = localChatHelper.getChatById(item.id)
                                val imageExt = JSON.parseObject(chat.extContent, AIImageExt::class.java)
                                // Kotlin's copyTo creates any missing parent directories, and with
                                // overwrite set to true it replaces an earlier copy of the same
                                // file.
                                resource.copyTo(file, true)
                                imageExt.status = AIImageStatusEnum.FINISHED.status
                                imageExt.filePaths[i.toString()] = file.absolutePath
                                chat.extContent = JSON.toJSONString(imageExt)
                                localChatHelper.updateChat(chat)
                                notifyItemChanged(chat.id - 1)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                        })

                }

            }
        }
    }

    /**
     * Call this after appending to the list; it reports only the last position as inserted.
     */
    fun notifyItemInserted() {
        notifyItemInserted(mData.size - 1)
    }

    /**
     * Relies on the binding type that onCreateViewHolder put in the item view's tag for the same
     * message type; item must not be null.
     */
    override fun convert(helper: BaseViewHolder?, item: ChatObject?) {
        helper?.apply {
            when (item!!.messageType) {
                MessageTypeEnum.TEXT.value -> {
                    val binding = helper.itemView.tag as ItemAiChatTextMessageBinding
                    // The tag holds the text that the long-press copy handler, set in
                    // onCreateViewHolder, puts on the clipboard.
                    binding.viewTvContent.tag = item.content
                    binding.viewTvContent.text = item.content
                }
                MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value -> {
                    val binding = helper.itemView.tag as ItemAiChatSystemWarningMessageBinding
                    binding.viewTvContent.text = item.content
                    // A missing type becomes an empty string, which matches no branch, so the icon
                    // is left as it is.
                    val type = JSON.parseObject(item.extContent).getString("type") ?: ""
                    if (type == SystemWarningTypeEnum.TOO_MANY_PEOPLE.value) {
                        binding.viewIvIcon.setImageResource(R.mipmap.icon_too_many_people_v1)
                    } else if (type == SystemWarningTypeEnum.TIMEOUT.value) {
                        binding.viewIvIcon.setImageResource(R.mipmap.icon_timeout_v1)
                    } else if (type == SystemWarningTypeEnum.NETWORK_ERROR.value) {
                        binding.viewIvIcon.setImageResource(R.mipmap.icon_network_v1)
                    } else if (type == SystemWarningTypeEnum.UNKNOW_ERROR.value || type == SystemWarningTypeEnum.SENSITIVE_CONTENT.value) {
                        binding.viewIvIcon.setImageResource(R.mipmap.icon_warning_v1)
                    } else if (type == SystemWarningTypeEnum.CANCEL_ERROR.value) {
                        binding.viewIvIcon.setImageResource(R.mipmap.icon_cancel_drawing_v1)
                    }
                }
                MessageTypeEnum.AI_IMAGE.value -> {
                    val binding = helper.itemView.tag as ItemAiChatAiImageMessageBinding
                    val imageExt = JSON.parseObject(item.extContent, AIImageExt::class.java)

                    // Read by the re-generate click handler and passed to reGenCallback.
                    binding.viewReGen.tag = item.content
                    val pathOne = imageExt.filePaths["0"]
                    // With no path yet, the download is still pending: the loading animation is
                    // shown and the tag is cleared, so a tap does not open the detail screen.
                    if (pathOne.isNullOrEmpty()) {
                        binding.viewImageOne.setImageDrawable(null)
                        binding.viewErrorOne.visibility = View.GONE
                        binding.viewImageOne.tag = null
                        Glide.with(binding.viewImageOne)
                            .load(R.drawable.loading_v2)
                            .into(binding.viewImageOne)
                    } else {
                        // The tag is set only when the file exists, because an image click opens
                        // AIImageDetailActivity with that path. A path with no file behind it
                        // shows the error view instead.
                        if (File(pathOne).exists()) {
                            Glide.with(binding.viewImageOne)
                                .load(pathOne)
                                .placeholder(R.drawable.loading_v2)
                                .into(binding.viewImageOne)
                            binding.viewErrorOne.visibility = View.GONE
                            binding.viewImageOne.tag = pathOne
                        } else {
                            binding.viewImageOne.setImageDrawable(null)
                            binding.viewErrorOne.visibility = View.VISIBLE
                            binding.viewImageOne.tag = null
                        }
                    }
                    // The second image uses the same three states as the first, under the key "1".
                    val pathTwo = imageExt.filePaths["1"]
                    if (pathTwo.isNullOrEmpty()) {
                        binding.viewImageTwo.setImageDrawable(null)
                        binding.viewErrorTwo.visibility = View.GONE
                        binding.viewImageTwo.tag = null
                        Glide.with(binding.viewImageTwo)
                            .load(R.drawable.loading_v2)
                            .into(binding.viewImageTwo)
                    } else {
                        if (File(pathTwo).exists()) {
                            binding.viewImageTwo.tag = pathTwo
                            Glide.with(binding.viewImageTwo)
                                .load(pathTwo)
                                .placeholder(R.drawable.loading_v2)
                                .into(binding.viewImageTwo)
                            binding.viewErrorTwo.visibility = View.GONE
                        } else {
                            binding.viewImageTwo.setImageDrawable(null)
                            binding.viewImageTwo.tag = null
                            binding.viewErrorTwo.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Sets the inherited context and inflater fields, which are used below, from the parent.
        mContext = parent.context
        mLayoutInflater = LayoutInflater.from(mContext)

        // viewType is the adapter position (see getItemViewType), so this is the message being
        // created for. Each position therefore has its own view type, and a holder is only
        // recycled for the same position.
        val chatObject = mData[viewType]
        // The outer container depends on showDirection; any other value uses the plain
        // item_ai_chat layout.
        val view = when {
            chatObject.showDirection == DirectionTypeEnum.LEFT.value ->
                mLayoutInflater.inflate(R.layout.item_ai_chat_left, parent, false) as ViewGroup
            chatObject.showDirection == DirectionTypeEnum.RIGHT.value ->
                mLayoutInflater.inflate(R.layout.item_ai_chat_right, parent, false) as ViewGroup
            else -> mLayoutInflater.inflate(R.layout.item_ai_chat, parent, false) as ViewGroup
        }
        when {
            chatObject.messageType == MessageTypeEnum.TEXT.value -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    mLayoutInflater,
                    R.layout.item_ai_chat_text_message,
                    parent,
                    false
                ) as ItemAiChatTextMessageBinding
                // Only right-side text can be copied by a long press.
                if (chatObject.showDirection == DirectionTypeEnum.RIGHT.value) {
                    binding.viewTvContent.setOnLongClickListener {
                        it?.let {
                            val infoManager =
                                it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val content = it.tag as String
                            val clipData = ClipData.newPlainText("content", content)
                            infoManager.setPrimaryClip(clipData)
                            ToastUtil.showShort(R.string.copy_success_fixed)
                        }
                        // Returning false leaves the long click unconsumed.
                        false
                    }
                }
                binding.viewTvContent.background =
                    ColorFulDrawable.getDrawable().setRadios(R.dimen.dp_8).setBeginColor("#FFFFFF")
                        .get()
                view.apply {
                    this.addView(binding.root)
                    // convert casts this tag back to the binding, so its type must match the
                    // message type.
                    this.tag = binding
                }
            }
            chatObject.messageType == MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    mLayoutInflater,
                    R.layout.item_ai_chat_system_warning_message,
                    parent,
                    false
                ) as ItemAiChatSystemWarningMessageBinding
                binding.root.background =
                    ColorFulDrawable.getDrawable().setRadios(R.dimen.dp_8).setBeginColor("#EBECED")
                        .get()
                view.apply {
                    this.addView(binding.root)
                    this.tag = binding
                }
            }
            chatObject.messageType == MessageTypeEnum.AI_IMAGE.value -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    mLayoutInflater,
                    R.layout.item_ai_chat_ai_image_message,
                    parent,
                    false
                ) as ItemAiChatAiImageMessageBinding
                binding.viewImageContainer.background =
                    ColorFulDrawable.getDrawable().setRadios(R.dimen.dp_8).setBeginColor("#FFFFFF")
                        .get()
                binding.viewReGen.background =
                    ColorFulDrawable.getDrawable().setRadios(R.dimen.dp_6).setBeginColor("#E6E6E6")
                        .get()
                binding.viewReGen.setOnClickListener {
                    // The tag holds the message content that convert set.
                    reGenCallback?.call(it.tag as String?)
                }
                // Image tags are null while loading or on error, so a tap then does nothing.
                binding.viewImageOne.setOnClickListener {
                    (it.tag as String?)?.let { path -> AIImageDetailActivity.start(context, path) }
                }
                binding.viewImageTwo.setOnClickListener {
                    (it.tag as String?)?.let { path -> AIImageDetailActivity.start(context, path) }
                }
                view.apply {
                    this.addView(binding.root)
                    this.tag = binding
                }
            }
            else -> {
                // An unknown message type gets a plain text binding with no background or copy
                // handler, and convert binds nothing into it.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    mLayoutInflater,
                    R.layout.item_ai_chat_text_message,
                    parent,
                    false
                ) as ItemAiChatTextMessageBinding
                view.apply {
                    this.addView(binding.root)
                    this.tag = binding
                }
            }
        }
        return BaseViewHolder(view)
    }

    fun setReGenCallBack(cb: YCallBack<String>) {
        reGenCallback = cb
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position means onCreateViewHolder receives it as viewType and uses it to
        // look up that row's message.
        return position
    }
}
