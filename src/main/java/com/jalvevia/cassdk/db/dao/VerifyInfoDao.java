package com.jalvevia.cassdk.db.dao;

import com.jalvevia.cassdk.entity.VerifyInfoEntity;

import java.util.List;

/**
 * Access to verify_info rows. insert returns one row id per entity, and the update and delete
 * methods return the number of affected rows.
 */
public interface VerifyInfoDao {
    // 查询
    List<VerifyInfoEntity> getAll();
    // 分页查询
    List<VerifyInfoEntity> getAllByPage(int page);
    // 查询总条数
    int count();

    // 根据 bid 查询
    List<VerifyInfoEntity> getByBid(String bid);

    // 添加
    List<Long> insert(VerifyInfoEntity... entities);

    // 删除
    int delete(VerifyInfoEntity... entities);

    // 更新
    int update(VerifyInfoEntity... entities);

    // 根据 bid 删除
    int deleteByBid(String bid);

    // 删除所有数据
    int deleteAll();

}
