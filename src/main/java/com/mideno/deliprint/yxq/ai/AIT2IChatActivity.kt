/*
 * Turns a typed prompt into a text-to-image request and records the whole exchange as chat
 * messages. Messages are stored through LocalChatHelper and shown by AIChatAdapter, and
 * insertMessage is the single path that stores a message, notifies the adapter and scrolls to the
 * end. request2GenImage locks the send button, opens the AIDrawingLoading dialog and starts a
 * chain of delayed handler messages that rewrite its text before sending the request. Success,
 * failure and the user closing the dialog each clear those handler messages and unlock sending
 * again. Failures become system-warning messages whose JSON extra carries a type from
 * SystemWarningTypeEnum.
 */
package com.mideno.deliprint.yxq.ai

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputFilter
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mideno.deliprint.yxq.R
import com.mideno.deliprint.yxq.ai.enums.AIImageStatusEnum
import com.mideno.deliprint.yxq.ai.enums.DirectionTypeEnum
import com.mideno.deliprint.yxq.ai.enums.MessageTypeEnum
import com.mideno.deliprint.yxq.ai.enums.RoleTypeEnum
import com.mideno.deliprint.yxq.ai.enums.SystemWarningTypeEnum
import com.mideno.deliprint.yxq.ai.models.AIImageExt
import com.mideno.deliprint.yxq.ai.models.ChatObject
import com.mideno.deliprint.yxq.ai.models.Text2ImageRequest
import com.mideno.deliprint.yxq.ai.models.Text2ImageResponse
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler
import com.mideno.deliprint.yxq.base.ViewBindingInitActivity
import com.mideno.deliprint.yxq.databinding.ActivityAiT2iChatBinding
import com.mideno.deliprint.yxq.language.LanguageUtil
import com.mideno.deliprint.yxq.tools.NetworkTools
import com.mideno.deliprint.yxq.utils.ColorFulDrawable
import com.mideno.deliprint.yxq.widget.AIDrawingLoading
import com.talnovik.sdk.LogUtils
import java.io.File
import kotlin.random.Random

class AIT2IChatActivity :ViewBindingInitActivity<ActivityAiT2iChatBinding>(){
    private lateinit var aiChatAdapter: AIChatAdapter
    private lateinit var localChatHelper: LocalChatHelper
    private lateinit var layoutManager:LinearLayoutManager
    /**
     * These three `what` codes tag the loading-text stages that onMessageReceive chains together.
     */
    private val toCountingMessage = 1001
    private val toUnderstandingMessage = 1002
    private val toRequestingMessage = 1003
    /**
     * Queue counter shown in the loading text. request2GenImage resets it to 30, and each counting
     * tick adds one.
     */
    private var countTimes = 30

    private fun go2LastestPosition() {
        // Scrolls by the largest possible offset instead of to a position, so the view ends at the
        // very bottom. Posting it delays the scroll until a newly inserted item has been laid out.
        mViewBinding.viewRvList.post { mViewBinding.viewRvList.scrollBy(0, Int.MAX_VALUE) }
    }

    /**
     * Bound to the main looper, so the stage messages update the loading dialog on the UI thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            onMessageReceive(msg)
        }
    }

    /**
     * Each stage schedules the next one, so all three codes must be removed. Leaving any of them
     * would keep rewriting the loading text after the request has ended.
     */
    private fun resetHandler() {
        handler.removeMessages(toCountingMessage)
        handler.removeMessages(toRequestingMessage)
        handler.removeMessages(toUnderstandingMessage)
    }

    fun hideKeyboard() {
        mViewBinding.viewEtMessage.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mViewBinding.root.windowToken, 0)
    }


    override fun init() {
        // Chat history is kept under filesDir/ai/chat/tattooLocalChat.
        localChatHelper = LocalChatHelper(File(filesDir, "ai${File.separator}chat${File.separator}tattooLocalChat").absolutePath)
        layoutManager = LinearLayoutManager(this)
        mViewBinding.viewRvList.layoutManager = layoutManager;
        aiChatAdapter = AIChatAdapter(this,localChatHelper)
        aiChatAdapter.setNewData(localChatHelper.getChatList())
        // Regenerating sends the given prompt again as a new request. A null prompt is ignored.
        aiChatAdapter.setReGenCallBack {
            if(it!=null)request2GenImage(it)
        }
        localChatHelper.getChatList().apply {
            // An empty history gets a greeting. Because it goes through insertMessage, the
            // greeting is stored as well as shown.
            if(localChatHelper.isEmpty){
                insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.start_your_creation_fixed), MessageTypeEnum.TEXT.value,DirectionTypeEnum.LEFT.value,null))
            }
        }
        mViewBinding.viewRvList.adapter = aiChatAdapter
        //圆角背景
        mViewBinding.viewEtMessage.background = ColorFulDrawable.getDrawable()
            .setRadios(R.dimen.dp_8)
            .setBeginColor("#F5F5F5")
            .get()

        // Only an explicit false from the server shows the version dialog. A null result or a
        // failed check changes nothing.
        AsyncHelper.getInstance().checkAIEnable(object : NewObjectResponseHandler<Boolean>(){
            override fun onSuccess(t: Boolean?) {
                if (t != null) {
                    if(!t){
                        showMessageDialog(getString(R.string.app_version_too_low_title_fixed), getString(R.string.app_version_too_low_fixed))
                    }
                }
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
            }
        })

        // 限制字数600以内
        val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val remaining = 600 - (dest.length - (dend - dstart))
            // remaining is 600 minus the text length once the replaced range is removed. At zero
            // or below, the edit is rejected with an empty string.
            if (remaining <= 0) {
                showToast(getString(R.string.character_limit_reached))
                return@InputFilter ""
            }

            // Returning null keeps the input unchanged. For example, 590 existing characters and a
            // 20-character paste give remaining 10, so only the first 10 characters are kept and a
            // toast is shown.
            if (remaining >= end - start) {
                null // 保留原始输入
            } else {
                showToast(getString(R.string.character_limit_reached))
                source.subSequence(start, start + remaining)
            }
        }

        mViewBinding.viewEtMessage.filters = arrayOf(inputFilter)

        mViewBinding.viewIvSendMessage.setOnClickListener{

            hideKeyboard()

            // When offline, only a network warning is added. No user bubble is inserted, no
            // request is sent, and the typed text stays in the field.
            if (!NetworkTools.isConnected(this))
            {
                val extData = JSONObject().apply {
                    put("type", SystemWarningTypeEnum.NETWORK_ERROR.value)
                }
                insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.network_error_fixed), MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value,DirectionTypeEnum.LEFT.value,extData.toJSONString()))

                return@setOnClickListener
            }

            // Blank or missing text falls back to the hint, so the example prompt shown in the
            // field is what gets sent.
            var message = mViewBinding.viewEtMessage.text?.toString()?.let {
                if(it.isBlank()){
                    null
                }else it
            }?:mViewBinding.viewEtMessage.hint.toString()

            request2GenImage(message)

            // The field is cleared only after the request has been started with its text.
            mViewBinding.viewEtMessage.setText("")
        }

        // 使用示例
        when(Random.nextInt(0,3)){
            // nextInt(0, 3) yields 0, 1 or 2. A result of 0 falls through to the else branch and
            // the first hint.
            1->mViewBinding.viewEtMessage.hint = getString(R.string.ai_art_def_hint_two_fixed)
            2->mViewBinding.viewEtMessage.hint = getString(R.string.ai_art_def_hint_three_fixed)
            else-> mViewBinding.viewEtMessage.hint = getString(R.string.ai_art_def_hint_one_fixed)
        }

        // 监听键盘弹充挤压界面
        mViewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(OnGlobalLayoutListener {
            // The keyboard counts as shown when the visible frame's bottom sits more than 15% of
            // the root height above the screen bottom. For example, with height 2000 and r.bottom
            // 1200, the difference is 800, which exceeds 300, so the list scrolls. This runs on
            // every layout pass.
            val r = Rect()
            mViewBinding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = mViewBinding.root.rootView.height

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val heightDifference = screenHeight - r.bottom

            // Determine if the keyboard is visible
            if (heightDifference > screenHeight * 0.15) {
                // The keyboard is visible. Scroll the RecyclerView.
                go2LastestPosition() // Scroll to the last item
            }
        })


        mViewBinding.viewEtMessage.requestFocus()
    }

    /**
     * The helper stores the message first, so getLastestPosition already includes it when the
     * adapter is notified.
     */
    fun insertMessage(messages:ChatObject){
        localChatHelper.insertChat(messages)
        aiChatAdapter.notifyItemInserted(localChatHelper.getLastestPosition())
        go2LastestPosition()
    }

    /**
     * The stages run as follows: "understanding" after 3 s, "requesting" 3 s later, then counting
     * 25 s after that. Counting shows the number once per second from 30 through 120. On the tick
     * where countTimes is 121, it shows "almost done" and stops rescheduling, which happens about
     * 122 s after sending.
     */
    fun onMessageReceive(msg: Message){
        if(msg.what == toCountingMessage){
            if(countTimes > 120){
                AIDrawingLoading.updateNotAutoDismissYXQLoadingMessage(getString(R.string.almost_done_fixed))
            }else{
                AIDrawingLoading.updateNotAutoDismissYXQLoadingMessage(String.format(getString(R.string.in_queue_fixed),countTimes))
                handler.sendEmptyMessageDelayed(toCountingMessage, 1000)
            }
            countTimes++

        }else if(msg.what == toUnderstandingMessage){
            AIDrawingLoading.updateNotAutoDismissYXQLoadingMessage(getString(R.string.understanding_fixed))
            handler.sendEmptyMessageDelayed(toRequestingMessage, 3000)
        }else if(msg.what == toRequestingMessage){
            AIDrawingLoading.updateNotAutoDismissYXQLoadingMessage(getString(R.string.requesting_fixed))
            handler.sendEmptyMessageDelayed(toCountingMessage, 25000)
        }
    }

    override fun getLayoutId() = R.layout.activity_ai_t2i_chat

    /**
     * Pending stage messages are removed so the handler stops firing for this activity once it is
     * destroyed.
     */
    override fun onDestroy() {
        resetHandler()
        super.onDestroy()
    }

    fun request2GenImage(content:String){
        // Sending stays locked until the request fails, is cancelled, or returns a response.
        mViewBinding.viewIvSendMessage.isEnabled = false
            // The prompt appears as a right-side user bubble before any result arrives.
            insertMessage(
                ChatObject(
                    RoleTypeEnum.USER.value,
                    content,
                    MessageTypeEnum.TEXT.value,
                    DirectionTypeEnum.RIGHT.value,
                    null
                )
            )
            //开始生图, 先显示loading动画
            AIDrawingLoading.loading(this)
            // Closing the dialog cancels the running request through cancelLongClient. It also
            // stops the stages, unlocks sending and adds a cancel warning, so the request ends the
            // same way a failure does.
            AIDrawingLoading.updateOnCloseListener {
                AsyncHelper.getInstance().cancelLongClient()
                resetHandler()
                mViewBinding.viewIvSendMessage.isEnabled = true
                val extData = JSONObject().apply {
                    put("type", SystemWarningTypeEnum.CANCEL_ERROR.value)
                }
                insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.drawing_cancel_fixed), MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value,DirectionTypeEnum.LEFT.value,extData.toJSONString()))
            }

            // The counter is reset here so each request's queue count starts again from 30.
            countTimes = 30
            AIDrawingLoading.updateNotAutoDismissYXQLoadingMessage(getString(R.string.preparing_fixed))

            // The request carries the prompt and the dictValue of the language from LanguageUtil.
            val text2ImageRequest = Text2ImageRequest(content, LanguageUtil.getLanguageNoDefault(this).dictValue)

            //构造结果, 然后发请求
            handler.sendEmptyMessageDelayed(toUnderstandingMessage, 3000)

            LogUtils.d(JSON.toJSONString(text2ImageRequest))

            AsyncHelper.getInstance()
                .text2TattooImage(text2ImageRequest, object : NewObjectResponseHandler<Text2ImageResponse>() {
                    override fun onFailure(errorCode: Int, errorMessage: String?) {
                        resetHandler()
                        //关闭动画， 插入一条逻辑数据
                        AIDrawingLoading.endLoading()
                        mViewBinding.viewIvSendMessage.isEnabled = true
                        when (errorCode) {
                            // The code's own comment treats codes 0 and 1015 as a timeout.
                            0, 1015 -> { // 超时
                                //系统消息
                                val extData = JSONObject().apply {
                                    put("type", SystemWarningTypeEnum.TIMEOUT.value)
                                }
                                insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.request_timeout_fixed), MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value,DirectionTypeEnum.LEFT.value,extData.toJSONString()))
                            }

                            // 1017 only shows the version dialog. No chat message is added.
                            1017 -> {
                                showMessageDialog(getString(R.string.app_version_too_low_title_fixed), getString(R.string.app_version_too_low_fixed))
                            }

                            1018 -> {
                                //系统消息
                                val extData = JSONObject().apply {
                                    put("type", SystemWarningTypeEnum.TOO_MANY_PEOPLE.value)
                                }
                                insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.too_many_users_fixed), MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value,DirectionTypeEnum.LEFT.value,extData.toJSONString()))

                            }

                            1020, 1021 -> {
                                //系统消息
                                val extData = JSONObject().apply {
                                    put("type", SystemWarningTypeEnum.SENSITIVE_CONTENT.value)
                                }
                                insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.ai_image_unsupported_content_fixed), MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value,DirectionTypeEnum.LEFT.value,extData.toJSONString()))
                            }
                            else -> {
                                // For any other code, connectivity is checked again so a dropped
                                // network is reported separately. The return then skips the
                                // unknown-error message.
                                if(!NetworkTools.isConnected(this@AIT2IChatActivity))
                                {
                                    val extData = JSONObject().apply {
                                        put("type", SystemWarningTypeEnum.NETWORK_ERROR.value)
                                    }
                                    insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.network_error_fixed), MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value,DirectionTypeEnum.LEFT.value,extData.toJSONString()))

                                    return
                                }
                                val extData = JSONObject().apply {
                                    put("type", SystemWarningTypeEnum.UNKNOW_ERROR.value)
                                }

                                insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.ai_image_unknown_error_fixed), MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value,DirectionTypeEnum.LEFT.value,extData.toJSONString()))

                            }
                        }
                    }

                    override fun onSuccess(text2ImageResponse: Text2ImageResponse?) {
                        resetHandler()
                        //关闭动画， 插入一条逻辑数据
                        AIDrawingLoading.endLoading()
                        mViewBinding.viewIvSendMessage.isEnabled = true
                        if (text2ImageResponse != null) {
                            // The image extra starts in IDLE status with the returned URLs and an
                            // empty map. It is serialized to JSON as the message's extra, and the
                            // prompt becomes the message text.
                            val ext  = AIImageExt(AIImageStatusEnum.IDLE.status,text2ImageResponse.urls, hashMapOf())
                            val chatObject = ChatObject(RoleTypeEnum.ASSISTANT.value,content,MessageTypeEnum.AI_IMAGE.value,DirectionTypeEnum.LEFT.value, JSON.toJSONString(ext))

                            insertMessage(chatObject)

                            // The download is given the same ChatObject that was just inserted,
                            // together with the helper that stores it.
                            aiChatAdapter.downloadImage(this@AIT2IChatActivity,chatObject,localChatHelper)

                        } else {
                            // No image came back: the chat says so, as for an unknown error.
                            val extData = JSONObject().apply {
                                put("type", SystemWarningTypeEnum.UNKNOW_ERROR.value)
                            }
                            insertMessage(ChatObject(RoleTypeEnum.ASSISTANT.value,getString(R.string.ai_image_unknown_error_fixed), MessageTypeEnum.SYSTEM_WARNING_MESSAGE.value,DirectionTypeEnum.LEFT.value,extData.toJSONString()))
                        }
                    }
                })
        }

}
