package com.velnedor.network.interfacedef;

/**
 * Inherits every CommonNetworkInterface constant, so implementers see URL_FORMAT_ERROR 42001 too.
 */
public interface UDPInterface extends CommonNetworkInterface {

    // UDP通訊封包切割欄位符號
    public final static String UDP_FIELD_SEPERATOR = ",";

    // UDP資料封包長度
    public final static int UDP_PACKET_LENGTH = 1024;

    // Default delay of UDP data packet receiving. Unit : ms
    public final static int DEFAULT_UDP_LISTEN_DELAY = 2000;

    // Default delay of UDP data packet sending. Unit : ms
    public final static int DEFAULT_UDP_SEND_DELAY = 2000;

    // 資料無更新之允許週期數
    public final static int DEFAULT_UDP_INVALID_CYCLE = 2;

    // 資料有效存在週期數
    public final static int DEFAULT_UDP_VALID_DURATION = 4;

    // UDPSocket物件建立成功
    public final static int CREATE_SOCKET_SUCCESS = 58100;

    // UDPSocket物件建立失敗
    public final static int CREATE_SOCKET_FAIL = 58101;

    // 綁定通訊位址失敗
    public final static int BIND_ADDRESS_FAIL = 58102;

    // 允許接收UDP資料
    public final static int START_RECEIVE_SUCCESS = 58103;

    // Receive data success
    public final static int RECEIVE_DATA_SUCCESS = 58201;

    // Receive data fail
    public final static int RECEIVE_DATA_FAIL = 58202;

    // Received data exceeds the 1024 bytes. Data will be truncated
    public final static int RECEIVE_DATA_TRUNCATED = 58203;

    // Send data success
    public final static int SEND_DATA_SUCCESS = 58204;

    // Send data fail
    public final static int SEND_DATA_FAIL = 58205;

    // Message ID
    // ReceiveThread
    public final static int MSG_START_RECEIVE_THREAD = 82101;
    /**
     * Handler message IDs: 821xx/822xx come from the receive thread, 831xx/832xx from the send
     * thread.
     */
    public final static int MSG_STOP_RECEIVE_THREAD = 82102;
    public final static int MSG_RECEIVE_UDP_DATA = 82201;
    public final static int MSG_RECEIVE_DATA_FAIL = 82202;
    public final static int MSG_UDP_DATA_INVALID = 89101;

    // SendThread
    public final static int MSG_START_SEND_THREAD = 83101;
    public final static int MSG_STOP_SEND_THREAD = 83102;
    public final static int MSG_SEND_UDP_DATA = 83201;

}
