/*
 * Holds an embedded JSON array of digit-string keys, parses it lazily, and uses the digits of a
 * chosen key to scramble Base64 text. encodeWithKey and encodeWithKeyRaw Base64-encode the UTF-8
 * input, then rebuild it from segments taken from the end, with segment lengths cycling through
 * the key's digits. The raw variant returns that scrambled text, while encodeWithKey returns its
 * MD5 hex. decodeWithKey reverses the segment order with the same key and Base64-decodes, undoing
 * encodeWithKeyRaw. getKey and the three codec methods turn any caught exception into an empty
 * string, and toCache copies the entries into SPUtils storage on a separate thread.
 */
package com.ixreno.utils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.ixreno.bean.KeyDictBean;

import java.util.ArrayList;
import java.util.List;

/*
* 密钥字典
*/
public class KeyDict {
    /**
     * Parsed form of key, filled on the first getKey call and cleared when a looked-up entry is
     * empty; every caller of the singleton shares it.
     */
    public KeyDictBean bean = null;
    public static volatile KeyDict instance;
    /**
     * The outer null test skips the lock once the instance exists, and the inner test stops two
     * threads that both passed the outer one from each building an instance; volatile lets the
     * reference be read safely without the lock.
     */
    public static KeyDict getInstance() {
        if (instance == null) {
            synchronized (KeyDict.class) {
                if (instance == null) {
                    instance = new KeyDict();
                }
            }
        }
        return instance ;
    }
    /**
     * JSON with one field, array, holding the key strings; getKey and toCache each parse it, and
     * splitString reads a key one digit per character.
     */
    public String key = "{\n" +
            "  \"array\": ['<KEY_DICT_ENTRIES>']\n" +
            "\n" +
            "}";

    /**
     * 获取秘钥
     * @param anInt 密钥索引，必须小于 1000
     * @return 对应的密钥，失败时返回空字符串
     */
    public String getKey(int anInt) {
        // Indexes of 1000 and above return "" without parsing; a negative or too-large index
        // throws at get and returns "" through the catch.
        if (anInt >= 1000) {
            return "";
        }
        try {
            // Parse once; later calls reuse the bean.
            if (bean == null) {
                bean = GsonUtils.fromJson(key, KeyDictBean.class);
            }
            String array = bean.getArray().get(anInt);
            // An empty entry drops the cached bean and retries, forcing a fresh parse of key.
            if (StringUtils.isEmpty(array)) {
                bean = null; // 重置
                return getKey(anInt);
            }
            return array;
        }catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" when the key is missing or any step throws, for example on a non-digit character
     * in the key.
     */
    public String encodeWithKey(String input, int anInt) {
        try {
            String key = getKey(anInt);
            if (StringUtils.isEmpty(key)) {
                return "";
            }
            // 将密钥拆分为单位（数字）数组
            ArrayList<Integer> keyUnits = splitString(key);
            // 将输入转换为字节并预处理
            byte[] inputArray = EncodeUtils.base64Encode(input.getBytes("UTF-8"));
            int length = inputArray.length;
            
            // 创建结果字节数组
            byte[] result = new byte[length];
            // 已处理长度
            int processedLength = 0;
            // 密钥索引
            int keyIndex = 0;
            
            // With length 5 and key "23", the first pass copies source 3..4 to result 0..1, and
            // the second copies source 0..2 to result 2..4, so ABCDE becomes DEABC.
            while (processedLength < length) {
                // 获取当前密钥单位
                int currentKeyUnit = keyUnits.get(keyIndex % keyUnits.size());
                // 计算当前要处理的片段长度
                int segmentLength = currentKeyUnit;
                // Trims the last segment to the bytes that remain, keeping arraycopy in bounds.
                if (processedLength + segmentLength > length) {
                    segmentLength = length - processedLength;
                }
                
                // 计算原始片段起始位置
                int originalStartPos = length - processedLength - segmentLength;
                // 将处理后的片段复制到结果中
                System.arraycopy(inputArray, originalStartPos, result, processedLength, segmentLength);
                
                // The modulo on keyIndex repeats the key digits for long input; a 0 digit yields
                // an empty segment and moves on to the next digit.
                processedLength += segmentLength;
                keyIndex++;
            }
            
            // 将结果转换为字符串
            String resultStr = ConvertUtils.bytes2String(result);
            // The hex digest cannot be reversed, so this output cannot be passed to decodeWithKey.
            return EncryptUtils.encryptMD5ToString(resultStr);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * anInt is the key index as decimal text; non-numeric text throws inside the try and returns
     * "".
     */
    public String decodeWithKey(String input, String anInt) {
        try {
            String key = getKey(Integer.valueOf(anInt));
            if (StringUtils.isEmpty(key)) {
                return "";
            }
            // 将密钥拆分为单位（数字）数组
            ArrayList<Integer> keyUnits = splitString(key);
            // 将输入字符串转换为字节
            byte[] inputArray = ConvertUtils.string2Bytes(input, "UTF-8");
            int length = inputArray.length;
            
            // 创建结果字节数组
            byte[] result = new byte[length];
            // 已处理长度
            int processedLength = 0;
            // 密钥索引
            int keyIndex = 0;
            
            // Reads segments front to back and writes each to its end-counted slot: with key "23",
            // DEABC puts DE at 3..4 and ABC at 0..2, giving ABCDE. It needs the same key used to
            // encode.
            while (processedLength < length) {
                // 获取当前密钥单位
                int currentKeyUnit = keyUnits.get(keyIndex % keyUnits.size());
                // 计算当前要处理的片段长度
                int segmentLength = currentKeyUnit;
                if (processedLength + segmentLength > length) {
                    segmentLength = length - processedLength;
                }
                
                // 计算原始片段起始位置
                int originalStartPos = processedLength;
                // 将处理后的片段复制到结果中
                System.arraycopy(inputArray, originalStartPos, result, length - processedLength - segmentLength, segmentLength);
                
                processedLength += segmentLength;
                keyIndex++;
            }

            // Undoes the Base64 step applied before scrambling.
            byte[] b = EncodeUtils.base64Decode(result);
            // 将结果转换为字符串
            return ConvertUtils.bytes2String(b);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same scrambling as encodeWithKey but without hashing, so decodeWithKey can reverse the
     * result.
     */
    public String encodeWithKeyRaw(String input, int anInt) {
        try {
            String key = getKey(anInt);
            if (StringUtils.isEmpty(key)) {
                return "";
            }
            // 将密钥拆分为单位（数字）数组
            ArrayList<Integer> keyUnits = splitString(key);
            // 将输入转换为字节并预处理
            byte[] inputArray = EncodeUtils.base64Encode(input.getBytes("UTF-8"));
            int length = inputArray.length;
            
            // 创建结果字节数组
            byte[] result = new byte[length];
            // 已处理长度
            int processedLength = 0;
            // 密钥索引
            int keyIndex = 0;
            
            while (processedLength < length) {
                // 获取当前密钥单位
                int currentKeyUnit = keyUnits.get(keyIndex % keyUnits.size());
                // 计算当前要处理的片段长度
                int segmentLength = currentKeyUnit;
                if (processedLength + segmentLength > length) {
                    segmentLength = length - processedLength;
                }
                
                // 计算原始片段起始位置
                int originalStartPos = length - processedLength - segmentLength;
                // 将处理后的片段复制到结果中
                System.arraycopy(inputArray, originalStartPos, result, processedLength, segmentLength);
                
                processedLength += segmentLength;
                keyIndex++;
            }
            
            // 将结果转换为字符串
            return ConvertUtils.bytes2String(result);
        } catch (Exception e) {
            return "";
        }
    }

    // 将字符串拆分为数字数组
    public final ArrayList<Integer> splitString(String str) {
        ArrayList<Integer> result = new ArrayList<>();
        // Key "203" gives [2, 0, 3]; any non-digit character makes Integer.valueOf throw
        // NumberFormatException.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            result.add(Integer.valueOf(String.valueOf(c)));
        }
        return result;
    }

    /**  存储keyDic到缓存
    */
    public void toCache() {
        // 创建一个新线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 获取key的值
                KeyDictBean bean1 = GsonUtils.fromJson(key, KeyDictBean.class);
                // Parses its own copy, leaving the shared bean field untouched; the call returns
                // before these writes finish.
                List<String> keyList = bean1.getArray();
                // 将每个key存入缓存
                for (int i = 0; i < keyList.size(); i++) {
                    String s = keyList.get(i);
                    // Entry i is stored under Code.KeyDict with i appended, so stored positions
                    // follow getKey's indexes.
                    SPUtils.getInstance().put(Code.KeyDict + i, s);
                }
            }
        }).start();
    }
}
