package com.jalnevik.sent.soft.strategy.activity;

import androidx.fragment.app.Fragment;

/**
 * Интерфейс для хостов, регистрирующих присоединенные к ним
 * {@link Fragment}.
 */
public interface DialogStrategyCallback {

	/**
	 * Добавляет фрагмент в хранилище фрагментов хоста.
	 * Вызывается при присоединении фрагмента к активити.
	 *
	 * @param kind - присоединяемый фрагмент
	 */
	void attachFragment(final Fragment kind);

	/**
	 * Удаляет фрагмент из хранилища фрагментов хоста.
	 * Вызывается при отсоединении фрагмента от активити.
	 *
	 * @param kind - отсоединяемый фрагмент
	 */
	void detachFragment(final Fragment kind);
}
