/*
 * Persists one game-state string in an RMS record store, holding it as record 1 written with
 * writeUTF. open creates the store if needed, seeds a default string when the store has no
 * records, and loads record 1 into gameData once. saveGame rewrites record 1 and updates gameData,
 * opening and then closing the store itself when it was not already open. getGameData loads on
 * first use and returns the cached string.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class SaveGame {

    /**
     * Open store handle, or null when closed.
     */
    static RecordStore myGame;
    /**
     * Set after the first successful load, so later open calls only reopen the store without
     * rereading it.
     */
    static boolean gameHaveBeenInit = false;
    static String gameData;

    private SaveGame() {
    }

    /**
     * Seeds an empty store with the default string; on a new store, addRecord yields record id 1,
     * which setRecord and getRecord use later.
     */
    private static void initialize() {
        ByteArrayOutputStream byteArr;
        byteArr = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteArr);
        try {
            byte[] b;
            try {

                dataOut.writeUTF("A@0/B*0~C^0(D)0!E#0%F&0");
                b = byteArr.toByteArray(); // we now have this byte array from this Output stream in byte form

                dataOut.close();

            } catch (IOException ioe) {
                System.out.println(ioe);
                throw new RecordStoreException();
            }
            myGame.addRecord(b, 0, b.length);
            gameData = "A@0/B*0~C^0(D)0!E#0%F&0";
        } catch (RecordStoreException rse) {

            close();
            System.out.println(rse);
        }

    }

    static void open() {
        try {
            myGame = RecordStore.openRecordStore("Agency3", true);
            // Already loaded, so the store is only reopened for writing and gameData keeps the
            // value held in memory.
            if (gameHaveBeenInit) {
                return;
            }
            if (myGame.getNumRecords() == 0) {
                initialize();
            } else {

                byte[] retval = myGame.getRecord(1);
                if (retval != null) {
                    try {
                        ByteArrayInputStream bais = new ByteArrayInputStream(retval);
                        DataInputStream inStream = new DataInputStream(bais);
                        gameData = inStream.readUTF();
                        inStream.close();
                        // An empty stored string is replaced with the default and written back.
                        if (gameData.equals("")) {
                            gameData = "A@0/B*0~C^0(D)0!E#0%F&0";
                            saveGame(gameData);
                        }
                    } catch (IOException exp) {
                    }
                }
            }
            gameHaveBeenInit = true;
        } catch (RecordStoreException rse) {
            System.out.println(rse);
        }
    }

    static void close() {

        if (myGame != null) {
            try {
                myGame.closeRecordStore();
            } catch (RecordStoreException ex) {
            }
            myGame = null;
        }
    }

    static void saveGame(String curGameData) {
        try {
            byte[] b;
            try {
                ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(byteArr);

                dataOut.writeUTF(curGameData);

                b = byteArr.toByteArray(); // we now have array of bytes

                dataOut.close();

            } catch (IOException ioe) {
                throw new RecordStoreException();
            }
            // When the store is closed, it is opened for this write only and closed again
            // afterwards.
            if (myGame == null) {
                open();

                if (myGame == null) {
                    throw new RecordStoreException();
                }
                myGame.setRecord(1, b, 0, b.length);

                close();
            } else {
                myGame.setRecord(1, b, 0, b.length);
            }
        } catch (RecordStoreException rse) {
        }
        // gameData is updated even when the write fails, because the storage exceptions above are
        // caught and dropped.
        gameData = curGameData;
    }

    /**
     * The first call opens the store to load record 1, then closes it straight away.
     */
    static String getGameData() { // returns all the game data as a String
        if (!gameHaveBeenInit) {
            open();
            close();
        }
        return gameData;
    }
}
