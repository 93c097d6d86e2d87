package com.jaldario.taxi.data;

import android.os.SystemClock;

import com.jaldario.taxi.net.packets.CarsStatusPacket;
import com.jaldario.taxi.utils.ParkingUiUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Набор стоянок, обновляемый из CarsStatusPacket'ов.
 */
public class Parkings {

	/**
	 * Исключение, которое возбуждается, если стоянка с указанным id не найдена.
	 */
	public static class WrongLinksException extends Exception {
		private static final long serialVersionUID = -308894853961989510L;
		public WrongLinksException(String msg) {
			super(msg);
		}
	}

	/**
	 * Все стоянки.
	 */
	private DetailedParking[] parkings;

	private boolean blocked;

	private double balance;
	
	public boolean hasVipShortage = false;
	public boolean hasSpecialShortage = false;
	
	public ArrayList<Integer> shortageIds;
	
	private ArrayList<String> shortageNames;

	public long lastUpdateTime = 0;
	
	public Parkings(DetailedParking[] priorities) {
		parkings = priorities;
		shortageIds = new ArrayList<Integer>();
		shortageNames = new ArrayList<String>();
	}

	/**
	 * Maps the packet fields: level to count, priority to freeOrders, note to ordType, active to
	 * markup, kind to state. It overwrites state, so it must run before the ASSIGNED and REGISTRED
	 * bits are ORed in.
	 */
	private void copyUpdate(DetailedParking dst, ExtendedInfoParcel src) {
		dst.setCount(src.level);
		dst.setFreeOrders(src.priority);
		dst.setOrdType(src.note);
		dst.setMarkup(src.active);
		dst.setState(src.kind);
	}

	/**
	 * Обновляет данные стоянок из пакета.
	 * @param update пакет с актуальными данными.
	 * @throws WrongLinksException если стоянка из пакета не найдена
	 */
	public void update(CarsStatusPacket update)
			throws WrongLinksException {
		this.balance = update.minCost;
		this.blocked = update.hideCarCount;
		// elapsedRealtime counts from boot and includes sleep. Compare it only with values from
		// the same clock.
		this.lastUpdateTime = SystemClock.elapsedRealtime();
		// Shortage flags and lists are cleared first, so they reflect only this packet.
		hasVipShortage = false;
		hasSpecialShortage = false;
		shortageIds.clear();
		shortageNames.clear();
		for (ExtendedInfoParcel car : update.getCars()) {
			// An unknown id throws mid-loop. Parkings already processed keep their new values, and
			// the shortage lists stay partly filled.
			DetailedParking dst = findById(car.id);
			// Zeroing kind here makes copyUpdate reset state to 0, so only the bits set below
			// survive. The packet object itself is changed.
			car.kind = 0;
			// Compares the old freeOrders, read before copyUpdate, with the new priority. A rise
			// such as 2 to 5 records a shortage, so this check must stay before the copy.
			if (dst.getFreeOrders() < car.priority){
				shortageIds.add(dst.getId());
				shortageNames.add(dst.getName());
				if(ParkingUiUtils.isSpecialTypeB(car))
					hasVipShortage = true;
				
				if(ParkingUiUtils.isSpecialTypeA(car))
					hasSpecialShortage = true;
			}
			copyUpdate(dst, car);
			if (car.id == update.assignedParkNo) {
				dst.setState((byte)(dst.getState() | DetailedParking.ASSIGNED));
			}
			if (car.id == update.parkNo) {
				dst.setState((byte)(dst.getState() | DetailedParking.REGISTRED));
				// Only the registered parking gets a new pos. The others keep their previous
				// value.
				dst.setPos(update.pos);
			}
		}
	}

	/**
	 * Формирует страницу из стоянок для массовой отрисовки.
	 * @param page номер страницы
	 * @param elsCount кол-во стоянок на странице
	 * @return стоянки данной страницы
	 */
	public ArrayList<DetailedParking> getPage(int page, int elsCount) {
		// Example: 10 parkings and elsCount 4 give 3 per page. Page 2 holds indices 6..8 and page
		// 3 holds only index 9. When elsCount is at least the length, page 0 holds everything.
		// elsCount 1 with several parkings becomes 0 and yields empty pages.
		if (elsCount < parkings.length)
			elsCount--; // если все стоянки не помещаются, на странице на одну меньше
		ArrayList<DetailedParking> res = new ArrayList<DetailedParking>();
		for (int i = page*elsCount; i < (page + 1)*elsCount; i++) {
			if (i >= parkings.length)
				break;
			res.add(parkings[i]);
		}
		return res;
	}

	/**
	 * Поиск стоянки по её id.
	 * @param id идентификатор стоянки
	 * @return стоянка с данным id
	 * @throws WrongLinksException если стоянка не найдена
	 */
	public DetailedParking findById(int id) throws WrongLinksException {
		// Linear scan. With duplicate ids, the first match wins.
		for (DetailedParking parking : parkings)
			if (parking.getId() == id)
				return parking;
		throw new WrongLinksException("Стоянка с указанным id="+id+" не найдена!");
	}

	/**
	 * Получить все элементы.
	 * @return все элементы в виде ArrayList.
	 */
	public ArrayList<DetailedParking> getAll() {
		// The list is new, but it holds the same DetailedParking objects.
		ArrayList<DetailedParking> res = new ArrayList<DetailedParking>();
		Collections.addAll(res, parkings);
		return res;
	}

	public boolean containsName(final String currentDomain) {
		// "empty" always matches. Otherwise any shortage name from the last update that contains
		// the text counts.
		if(currentDomain.equals("empty"))
			return true;
		for(String name : shortageNames)
			if(name.contains(currentDomain))
				return true;
		return false;
	}

	public double getBalance() {
		return balance;
	}

	public boolean isBlocked() {
		return blocked;
	}

	/**
	 * @return Количество стоянок.
	 */
	public int getCount() {
		return parkings.length;
	}
}
