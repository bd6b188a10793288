/*
 * Frames and unframes update packets. Package nests a command byte, three zero bytes, a big-endian
 * payload length and the payload inside a 0x1b 0x10 frame that carries the inner length and ends
 * in an additive checksum. analyzePacket checks the header, checksum and length, returns the
 * payload, and stores the command byte in the static type field, which getType then reports for
 * the last accepted packet.
 */
package com.talnovik.sdk.PrinterUpdate;

public class DataAnalyze {
    private static byte type;

    /*org:原始数据 type:命令字 len:原始数据字节长度*/
    public static byte[] Package(byte type, byte[] org, int len)
    {
        int i,j,k;
        // Asking for more bytes than org holds returns an empty array.
        if(len > org.length) return new byte[0];
        byte[] aux = new byte[6 + len];
        aux[0] = type;
        aux[1] = 0;
        aux[2] = 0;
        aux[3] = 0;
        // The payload length is stored high byte first, so a len of 300 gives aux[4]=1 and
        // aux[5]=44.
        j = len/0x100;
        aux[4] = (byte)j;
        j = len%0x100;
        aux[5] = (byte)j;
        for(j = 0; j < len; j++)
        {
            aux[j + 6] = org[j];
        }

        // The frame holds 6 outer header bytes, 6 inner header bytes, the payload and one checksum
        // byte; bytes 4 and 5 stay zero.
        byte[] out = new byte[6 + 6 + 1 + len];
        //包头
        out[0] = 0x1b;
        out[1] = 0x10;
        //总数据长度
        k = aux.length/0x100;
        out[2] = (byte)k;
        k = aux.length%0x100;
        out[3] = (byte)k;
        //拷贝aux 缓存到 包中
        for(j = 0; j < aux.length; j++)
        {
            out[j + 6] = aux[j];
        }
        //计算校验和
        byte sum = 0;
        k = 6 + aux.length;
        // Sums every byte before the checksum with byte wraparound. For a len of 2 this covers
        // indices 0 to 13, and the sum goes at index 14, the last byte.
        for(i = 0; i < k; i++)
        {
            sum += out[i];
        }
        out[6 + len + 6] = sum;

        return out;
    }

    public static void Uint32ToByte(byte[] byteNum,int pos,int num){
        // Writes num big-endian into four bytes starting at pos, so 0x01020304 becomes 01 02 03
        // 04.
        byteNum[pos] = (byte)(num >> 24);
        byteNum[pos+1] = (byte)(num >> 16);
        byteNum[pos+2] = (byte)(num >> 8);
        byteNum[pos+3] = (byte)(num >> 0);
    }


    //返回解析的数据缓存区
    public static byte[] analyzePacket(byte[] receiveData)
    {
        byte[] data = null;

        // Any rejection returns null. 13 bytes is the minimum: 12 header bytes plus the checksum.
        if ((receiveData.length < 13) || (receiveData.length > 320)) {
            return data;
        }
        if((receiveData[0] != 0x1b) || (receiveData[1] != 0x10)){
            return data;
        }
        int i,k,j;
        byte sum = 0;

        //包尾部的字节是累加和校验
        for(i = 0; i < receiveData.length-1; i++) {
            sum += receiveData[i];
        }
        if(sum != receiveData[receiveData.length-1]) {
            return data;
        }
        // Bytes 10 and 11 hold the inner payload length written by Package. The payload must fit
        // between the 12-byte header and the checksum, so a 15-byte frame allows at most 2.
        k = (receiveData[10] & 0xFF) * 256 + (receiveData[11] & 0xFF);

        if(k > 300) return data;
        if(k > receiveData.length - 13) return data;

        type =  receiveData[6];

        data = new byte[k];

        for(i = 0; i < k; i++) {
            data[i] = (byte) receiveData[i+12];
        }

        return data;
    }

    public static byte getType() {
        return type;
    }

    public static void setType(byte type) {
        DataAnalyze.type = type;
    }

}
