// Stand-in for the pen runtime's interface of penlets that exchange data with a remote host.
package com.belravan.penlet;

public interface Remote {
    void getAppData(long seq, Command cmd, DataSender dataSender);

    String executeCommand(Command cmd, DataSender dataSender);

    String putAppData(Command cmd, DataReceiver dataReceiver);
}
