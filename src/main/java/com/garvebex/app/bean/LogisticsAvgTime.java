/*
 * Holds six int values for the average logistics time between stages, with keys such as
 * ship_to_user and mdb_to_user and sample values in the comment below. Each value is a separate
 * field and nothing here ties them together. In the sample, ship_to_mdb 4 plus mdb_to_user 6 gives
 * 10, while ship_to_user is 13.
 */
package com.garvebex.app.bean;

public class LogisticsAvgTime {

    /**
     * ship_to_user : 13
     * transfer_to_user : 2
     * ship_to_transport : 4
     * transport_to_mdb : 4
     * mdb_to_user : 6
     * ship_to_mdb : 4
     */

    private int ship_to_user;
    private int transfer_to_user;
    private int ship_to_transport;
    private int transport_to_mdb;
    private int mdb_to_user;
    /**
     * Every field defaults to 0, which reads the same as a real zero once the value is fetched.
     */
    private int ship_to_mdb;

    public int getShip_to_user() {
        return ship_to_user;
    }

    public void setShip_to_user(int ship_to_user) {
        this.ship_to_user = ship_to_user;
    }

    public int getTransfer_to_user() {
        return transfer_to_user;
    }

    public void setTransfer_to_user(int transfer_to_user) {
        this.transfer_to_user = transfer_to_user;
    }

    public int getShip_to_transport() {
        return ship_to_transport;
    }

    public void setShip_to_transport(int ship_to_transport) {
        this.ship_to_transport = ship_to_transport;
    }

    public int getTransport_to_mdb() {
        return transport_to_mdb;
    }

    public void setTransport_to_mdb(int transport_to_mdb) {
        this.transport_to_mdb = transport_to_mdb;
    }

    public int getMdb_to_user() {
        return mdb_to_user;
    }

    public void setMdb_to_user(int mdb_to_user) {
        this.mdb_to_user = mdb_to_user;
    }

    public int getShip_to_mdb() {
        return ship_to_mdb;
    }

    public void setShip_to_mdb(int ship_to_mdb) {
        this.ship_to_mdb = ship_to_mdb;
    }
}
