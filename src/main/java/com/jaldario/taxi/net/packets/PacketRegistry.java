/*
 * Fills Packet's registry at startup. registerAll hands Packet.register one id constant and one
 * new instance for each packet type. For the classes shown, the id passed here matches the value
 * hard-coded in that packet's own constructor, for example 31 for ItemListPacket and 85 for
 * FareListPacket. A new packet type needs both a constant below and a register call here, and that
 * call's id must agree with the one its constructor passes to Packet.
 */
package com.jaldario.taxi.net.packets;

import com.jaldario.taxi.exceptions.PacketException;

public class PacketRegistry {
  public static void registerAll() {
    // All registrations share one try block. A PacketException from any register call skips every
    // call after it, leaving those later types unregistered, and the error is only printed, so
    // registerAll still returns normally.
    try {
      Packet.register(PACKET_ID_1, new LoginPacket());
      Packet.register(PACKET_ID_2, new OrderChangePacket());
      Packet.register(PACKET_ID_3, new ExtendedInfoListPacket());
      Packet.register(PACKET_ID_4, new PlaceListPacket());
      Packet.register(PACKET_ID_5, new MessagePacket());
      Packet.register(PACKET_ID_7, new CarsStatusPacket());
      Packet.register(PACKET_ID_11, new PingPacket());
      Packet.register(PACKET_ID_15, new PlaceQueryPacket());
      Packet.register(PACKET_ID_17, new GpsPacket());
      Packet.register(PACKET_ID_18, new TariffPacket());
      Packet.register(PACKET_ID_19, new OrderTripPacket());
      Packet.register(PACKET_ID_20, new TripEndPacket());
      Packet.register(PACKET_ID_21, new TypeIdPacket());
      // PingPacket2 is registered on its own id 22, separate from PingPacket on 11.
      Packet.register(PACKET_ID_22, new PingPacket2());
      Packet.register(PACKET_ID_31, new ItemListPacket());
      Packet.register(PACKET_ID_32, new OrderReplyPacket());
      // The calls do not follow numeric order: 26 comes after 32, and 101 comes before 89, 96 and
      // 95. A failure therefore skips whichever types come later in this list, not the higher ids.
      Packet.register(PACKET_ID_26, new MultiPacket());
      Packet.register(PACKET_ID_55, new NewsPacket());
      Packet.register(PACKET_ID_39, new TextPacket());
      Packet.register(PACKET_ID_40, new ItemListPacket2());
      Packet.register(PACKET_ID_50, new FileNamePacket());
      Packet.register(PACKET_ID_51, new FileInfoPacket());
      Packet.register(PACKET_ID_52, new FileChunkPacket());
      Packet.register(PACKET_ID_53, new ChunkDataPacket());
      Packet.register(PACKET_ID_60, new OrderTimeoutConfigPacket());
      Packet.register(PACKET_ID_61, new PlaceQueryPacket2());
      // DetailedOrdersPacket is the one class registered more than once. Each of 81, 82 and 83
      // gets its own instance, built with that same id.
      Packet.register(PACKET_ID_81, new DetailedOrdersPacket(PACKET_ID_81));
      Packet.register(PACKET_ID_82, new DetailedOrdersPacket(PACKET_ID_82));
      Packet.register(PACKET_ID_83, new DetailedOrdersPacket(PACKET_ID_83));
      Packet.register(PACKET_ID_80, new OrdersPacket());
      Packet.register(PACKET_ID_84, new CurrentOrderPacket());
      Packet.register(PACKET_ID_85, new FareListPacket());
      Packet.register(PACKET_ID_86, new StartTripPacket());
      Packet.register(PACKET_ID_87, new PreferencePacket());
      Packet.register(PACKET_ID_88, new ParkingListPacket());
      Packet.register(PACKET_ID_101, new AuthTokenPacket());
      Packet.register(PACKET_ID_89, new WantHomeInfoPacket());
      Packet.register(PACKET_ID_96, new MessageListPacket());
      Packet.register(PACKET_ID_95, new OrderMessagePacket());
      Packet.register(PACKET_ID_97, new OrderRatingPacket());
      Packet.register(PACKET_ID_98, new BirthdayPacket());
      Packet.register(PACKET_ID_94, new OrderIdPacket());
    } catch (PacketException e) {
      e.printStackTrace();
    }
  }

  /**
   * The ids are bytes, so any new id must fit in -128..127. The names carry only the number, so
   * which class an id belongs to is recorded only in registerAll and in each packet's constructor.
   */
  public static final byte PACKET_ID_1 = 1;
  public static final byte PACKET_ID_2 = 2;
  public static final byte PACKET_ID_3 = 3;
  public static final byte PACKET_ID_4 = 4;
  public static final byte PACKET_ID_5 = 5;
  public static final byte PACKET_ID_7 = 7;
  public static final byte PACKET_ID_11 = 11;
  public static final byte PACKET_ID_15 = 15;
  public static final byte PACKET_ID_17 = 17;
  public static final byte PACKET_ID_18 = 18;
  public static final byte PACKET_ID_19 = 19;
  public static final byte PACKET_ID_20 = 20;
  public static final byte PACKET_ID_21 = 21;
  public static final byte PACKET_ID_22 = 22;
  public static final byte PACKET_ID_31 = 31;
  public static final byte PACKET_ID_32 = 32;
  public static final byte PACKET_ID_26 = 26;
  public static final byte PACKET_ID_55 = 55;
  public static final byte PACKET_ID_39 = 39;
  public static final byte PACKET_ID_40 = 40;
  public static final byte PACKET_ID_41 = 41;
  public static final byte PACKET_ID_50 = 50;
  public static final byte PACKET_ID_51 = 51;
  public static final byte PACKET_ID_52 = 52;
  public static final byte PACKET_ID_53 = 53;
  public static final byte PACKET_ID_54 = 54;
  public static final byte PACKET_ID_56 = 56;
  public static final byte PACKET_ID_60 = 60;
  public static final byte PACKET_ID_61 = 61;
  public static final byte PACKET_ID_80 = 80;
  public static final byte PACKET_ID_81 = 81;
  public static final byte PACKET_ID_82 = 82;
  public static final byte PACKET_ID_83 = 83;
  public static final byte PACKET_ID_84 = 84;
  public static final byte PACKET_ID_85 = 85;
  public static final byte PACKET_ID_86 = 86;
  public static final byte PACKET_ID_87 = 87;
  public static final byte PACKET_ID_88 = 88;
  public static final byte PACKET_ID_101 = 101;
  public static final byte PACKET_ID_89 = 89;
  public static final byte PACKET_ID_96 = 96;
  public static final byte PACKET_ID_95 = 95;
  public static final byte PACKET_ID_97 = 97;
  public static final byte PACKET_ID_98 = 98;
  public static final byte PACKET_ID_94 = 94;
}
