/*
 * Persists chat records as JSON arrays spread over numbered block files in one directory, at most
 * BLOCK_SIZE records per file. The constructor reads every block file in numeric order into one
 * in-memory list, where a record's id is its 1-based position. Inserts and updates change that
 * list, then rewrite only the one block file holding the record, using a block cache filled lazily
 * from disk. save rewrites every block from the list and refreshes the cache. getChatById and
 * updateChat reach the right slot only while ids match list positions.
 */
package com.mideno.deliprint.yxq.ai

import com.alibaba.fastjson.JSON
import com.mideno.deliprint.yxq.ai.enums.MessageTypeEnum
import com.mideno.deliprint.yxq.ai.models.ChatObject
import com.talnovik.sdk.LogUtils
import java.io.File

class LocalChatHelper(private val filePath: String) {
    companion object {
        /**
         * Records per block file: ids 1 to 1000 go to block 1, and ids 1001 to 2000 go to block 2.
         */
        const val BLOCK_SIZE = 1000
        const val BLOCK_INDEX_WIDTH = 9
    }

    private val chatItems: MutableList<ChatObject> = mutableListOf() // 聊天记录列表
    private val blockMap: MutableMap<Int, MutableList<ChatObject>> = mutableMapOf() // 缓存的文件块，key为块号值是该块中的聊天记录

    init {
        // 创建文件夹
        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // 读取文件夹中所有json文件
        dir.listFiles { file ->
            file.name.startsWith("block_") && file.name.endsWith(".json")
        }?.sortedBy { file ->
            val numberPart = file.name.substringAfter("block_").substringBefore(".json")
            // Sorts by the number, not the text, so block_000000002.json gives 2. A name with no
            // integer between the prefix and the suffix throws NumberFormatException here and
            // stops construction.
            numberPart.toInt()
        }?.forEach { file ->
            LogUtils.d(file.absolutePath)
            // The list positions line up with ids only when every block except the last holds
            // exactly BLOCK_SIZE records.
            chatItems.addAll(this.loadBlock(file)) // 读取每个文件并追加到集合中
        }
    }

    /**
     * 根据给定的块索引计算存储该索引块的文件
     * @param blockIndex 块索引
     * @return 块文件对象
     */
    fun getBlockFileByBlockIndex(blockIndex: Int): File {
        // The number is zero-padded to nine digits, so block 12 becomes block_000000012.json.
        val file = "block_%09d.json".format(blockIndex)
        return File(filePath, file)
    }

    /**
     * 根据 id 获取聊天
     *
     * @param id 聊天 ID
     * @return 聊天对象
     */
    fun getChatById(id: Int): ChatObject {
        // Ids are 1-based, so id 1 is index 0. An id outside 1..size throws
        // IndexOutOfBoundsException.
        return chatItems[id - 1]
    }

    /**
     * 根据message Id 计算存储该索引块的块索引
     * @param id messageId
     * @return 块索引
     */
    fun getBlockIndexByMessageId(id: Int): Int {
        // Block numbers start at 1. For example, id 1000 gives 999/1000+1 = 1, and id 1001 gives
        // 1000/1000+1 = 2.
        return (id - 1) / BLOCK_SIZE + 1
    }

    /**
     * 根据给定的消息id计算存储该索引块的块所有块中的聊天记录
     * @param messageId 消息id
     * @return 包含该索引块的文件块
     */
    private fun getBlockMessagesByMessageId(messageId: Int): MutableList<ChatObject> {
        var blockIndex = getBlockIndexByMessageId(messageId)
        LogUtils.d("${messageId}在第${blockIndex}个文件块")
        // On a cache hit, the stored list is returned and edited in place. On a miss, the file is
        // read (an empty list if it is absent) and then cached.
        return blockMap[blockIndex] ?: run {
            val blockFile = getBlockFileByBlockIndex(blockIndex)
            LogUtils.d("${messageId}的文件是${blockFile.absolutePath}")
            loadBlock(blockFile).toMutableList().also{
                blockMap[blockIndex] = it
            }
        }
    }

    /**
     * 返回所有聊天，以 List 的形式返回
     *
     * @return 聊天集合
     */
    fun getChatList(): MutableList<ChatObject> {
        // Returns the live backing list, so changes made by the caller are what save writes.
        return chatItems
    }

    /**
     * 获取当前最新的数据下标
     *
     * @return 最新的数据下标
     */
    fun getLastestPosition(): Int {
        // Returns -1 when there are no records.
        return chatItems.size - 1
    }

    /**
     * 插入一条新的聊天对象
     *
     * @param chatObject 待插入的对象
     */
    fun insertChat(chatObject: ChatObject) {
        // The next id comes from the current size. With 1000 records, the new id 1001 lands in
        // block 2 at slot 0.
        chatObject.id = chatItems.size + 1
        chatItems.add(chatObject)
        updateMessageInBlock(chatObject)
        LogUtils.d("插入了一条新数据，需要刷新列表")
    }

    /**
     * 判断聊天记录是否为空
     *
     * @return 聊天记录为空则返回 true
     */
    val isEmpty: Boolean
        get() = chatItems.isEmpty()

    /**
     * 加载一个文件块，这个方法会在构造器中被调用，被用于加载其在构造器中被传入的文件块，
     * 还会在必要的时候被调用，以加载其他文件块（例如，在插入一个新消息时间，加载存储该消息的文件块）
     * @param blockFile 要加载的文件块
     * @return 加载后的文件块
     */
    fun loadBlock(blockFile: File): MutableList<ChatObject> {
        if (!blockFile.exists()) {
            return mutableListOf()
        }
        val content = blockFile.readText(Charsets.UTF_8)
        LogUtils.d("文件${blockFile.absolutePath}的内容$content\n")
        if (content.isEmpty() == true) {
            return mutableListOf()
        }
        return JSON.parseArray(content, ChatObject::class.java)
    }

    /**
     * 保存
     * 这个方法会把整个 chatItems 中存储的所有聊天记录完全重新写入到文件中
     */
    fun save() {
        try {
            // 将聊天记录按块写入各个块文件
            chatItems.chunked(BLOCK_SIZE).forEachIndexed { index, messages ->
                val blockIndex = index + 1
                // Keeps the cache equal to what was written, so later single-record updates start
                // from it.
                blockMap[blockIndex] = messages.toMutableList()
                saveBlock(blockIndex, messages)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 局部保存内存方法
     */
    private fun saveBlock(blockIndex: Int, messages: List<ChatObject>) {
        try {
            val blockFile = getBlockFileByBlockIndex(blockIndex)
            // The whole block is serialized, so changing one record rewrites up to 1000 records.
            val jsonArrayString = JSON.toJSONString(messages)
            // 将JSONArray字符串写入文件
            blockFile.writeText(jsonArrayString, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 修改聊天
     *
     * @param item 待修改的聊天对象
     */
    fun updateChat(item: ChatObject) {
        // Replaces the record by position id-1, so the id must already exist in the list.
        chatItems[item.id - 1] = item
        updateMessageInBlock(item)
    }

    /**
     * 将一条聊天记录更新到文件块中，如果这个记录所在的文件块在内存中已经有缓存的话，还要更新缓存中的数据
     * @param chatObject 待更新的聊天记录对象
     */
    private fun updateMessageInBlock(chatObject: ChatObject) {
        val blockIndex = this.getBlockIndexByMessageId(chatObject.id)
        val messages: MutableList<ChatObject> = getBlockMessagesByMessageId(chatObject.id)
        // The slot within the block. For example, id 1001 gives 1000 % 1000 = 0.
        val indexInBlock = (chatObject.id - 1) % BLOCK_SIZE
        // 如果当前文件块的聊天数量不足以放到 indexInBlock 位置，需要先用空记录填充
        while (messages.size <= indexInBlock) {
            val emptyChatObject = ChatObject()
            // Padding ids continue the block's sequence. For example, block 2 holds 3 records and
            // the target slot is 5: this adds ids 1004, 1005 and 1006, and id 1006 is then
            // overwritten by the record.
            emptyChatObject.id = (blockIndex - 1) * BLOCK_SIZE + messages.size + 1
            emptyChatObject.messageType = MessageTypeEnum.NONE.value
            messages.add(emptyChatObject)
        }
        messages[indexInBlock] = chatObject
        saveBlock(blockIndex, messages)
    }
}
