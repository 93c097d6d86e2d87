package com.jalnevik.sent.soft.strategy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.jalnevik.sent.soft.strategy.AbstractStrategy;
import com.jalnevik.sent.soft.strategy.CompositeStrategy;

/**
 * Модификация стандартного {@link Fragment}, передающая вызовы жизненного
 * цикла исполнителям через {@link CompositeStrategy}.
 * <li> Добавление исполнителя в {@link #strategyManager} методом
 * {@link #addStrategy(AbstractStrategy)}.
 * <li> Получение исполнителя из {@link #strategyManager} методом
 * {@link #getStrategy(String)}.
 * <li> Освобождение исполнителей происходит автоматически в onDestroy.
 */
public class StrategyFragment extends Fragment {

	/**
	 * Хранит всех исполнителей и делегирует им работу в каждом из обозначенных
	 * lifecycle-методов {@link Fragment}.
	 */
	private CompositeStrategy strategyManager = new CompositeStrategy();

	/**
	 * Хозяин фрагмента, в котором фрагмент регистрируется при присоединении,
	 * если хозяин реализует {@link DialogStrategyCallback}.
	 */
	private DialogStrategyCallback host;

	/**
	 * Вызывается в onActivityCreated до передачи вызова исполнителям.
	 */
	protected void setUp() {};

	/**
	 * Добавляет исполнителя в стратегию - {@link #strategyManager}.
	 *
	 * @param strategy - добавляемый исполнитель
	 */
	protected final void addStrategy(final AbstractStrategy strategy) {
		strategyManager.addStrategy(strategy);
	}

	/**
	 * Возвращает исполнителя, сохраненного в стратегию. Служит для обеспечения
	 * доступа к каждому из исполнителей.
	 *
	 * @param tag - тег, на базе которого производится поиск соответсвующего
	 * исполнителя
	 * @return исполнитель, сохраненный в стратегию, или null, если исполнитель
	 * не был сохранен
	 */
	protected final AbstractStrategy getStrategy(final String tag) {
		return strategyManager.getStrategy(tag);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fragment strategies receive onCreate here, after the host activity has been created.
		// savedInstanceState is null on a fresh start.
		setUp();
		strategyManager.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		strategyManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// Only hosts that implement DialogStrategyCallback track the fragment. In any other host,
		// the fragment's strategies never receive key presses.
		if (activity instanceof DialogStrategyCallback) {
			host = (DialogStrategyCallback) activity;
			host.attachFragment(this);
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		strategyManager.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The boolean result is dropped because this Fragment callback returns void. Strategies
		// still run only up to the first one that returns true.
		strategyManager.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unlike in the activities, super.onDestroy runs before the strategies are destroyed and
		// released.
		strategyManager.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (host != null) {
			host.detachFragment(this);
			// Clearing host makes a repeated onDetach do nothing and drops the reference to the
			// activity.
			host = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (strategyManager.onOptionsItemSelected(item))
			return true;
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		strategyManager.onPause();
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu(menu);
		strategyManager.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		strategyManager.onResume();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		strategyManager.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		strategyManager.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		strategyManager.onStop();
	}

	@Override
	public void onViewStateRestored(final Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// The strategies' onRestoreInstanceState is fed from onViewStateRestored, whose bundle may
		// be null.
		strategyManager.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Передает нажатие клавиши исполнителям фрагмента. Вызывается хозяином
	 * из его onKeyDown, если его собственные исполнители нажатие не обработали.
	 */
	public boolean dispatchKeyDown(final int keyCode, final KeyEvent event) {
		// Only this fragment's strategies see the key. Returning false lets the host try the next
		// fragment.
		return strategyManager.onKeyDown(keyCode, event);
	}

}
